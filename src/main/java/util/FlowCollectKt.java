/*
 * Has no fields; its one static method forwards to Dagger's checkNotNullFromProvides and returns
 * the value when it is not null.
 */
package util;

/**
 * A module instance the components are built with (it keeps no state), and Dagger's null check of
 * a provided value.
 */
public class FlowCollectKt {
    /** Returns the value, or throws if a binding provided null. */
    public static <T> T checkNotNull(T value) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(value);
    }
}
