package checks;

import dagger.hilt.internal.Preconditions;

/**
 * State checks of the Hilt entry-point bases.
 */
public final class StateChecks {
    private StateChecks() {
    }

    public static void checkState(boolean expression, String errorMessage) {
        Preconditions.checkState(expression, errorMessage);
    }
}
