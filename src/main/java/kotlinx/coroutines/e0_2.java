package kotlinx.coroutines;

/** A module instance the application component is built with; it keeps no state. */
public class e0_2 {
}
