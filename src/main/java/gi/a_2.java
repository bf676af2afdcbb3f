package gi;

/** Marker of a component builder. */
public interface a_2 {
}
