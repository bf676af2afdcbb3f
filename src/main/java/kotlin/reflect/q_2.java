package kotlin.reflect;

/** A module instance the components are built with; it keeps no state. */
public class q_2 {
}
