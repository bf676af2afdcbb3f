package util;

import dagger.hilt.internal.Preconditions;

/** Hilt's {@link Preconditions} and a null-safe Boolean test, under the names the app's code calls. */
public final class Checks {
    private Checks() {
    }

    public static <T> T checkNotNull(T reference) {
        return Preconditions.checkNotNull(reference);
    }

    public static void checkState(boolean expression, String errorMessage) {
        Preconditions.checkState(expression, errorMessage);
    }

    public static boolean isTrue(Boolean value) {
        return value != null && value;
    }
}
