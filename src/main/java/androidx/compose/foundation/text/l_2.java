package androidx.compose.foundation.text;

/** A module instance the components are built with; it keeps no state. */
public class l_2 {
}
