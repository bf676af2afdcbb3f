package kotlin.jvm.internal;

/** A module instance the components are built with; it keeps no state. */
public class s_2 {
}
