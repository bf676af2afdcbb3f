/*
 * A static, non-instantiable forwarder: checkState passes both arguments to Hilt's Preconditions,
 * which throws IllegalStateException carrying the message when expression is false.
 */
package checks;

import dagger.hilt.internal.Preconditions;

/** Hilt's {@link Preconditions#checkState} under the name that the app's Hilt bases call it by. */
public final class StateChecks {
    private StateChecks() {
    }

    public static void checkState(boolean expression, String errorMessage) {
        Preconditions.checkState(expression, errorMessage);
    }
}
