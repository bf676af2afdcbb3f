package ei;

/** Marker of the activity-retained component's entry points. */
public interface a_2 {
}
