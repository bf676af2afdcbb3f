/*
 * Immutable flag for whether an end indicator is enabled, disabled by default. Two instances are
 * equal exactly when their flags match, and they hash to 1 when enabled and 0 when disabled, so
 * equal instances hash alike.
 */
package app.viewer.position;

public final class EndIndicatorState {
    public final boolean enable;

    public EndIndicatorState() {
        this(false);
    }

    public EndIndicatorState(boolean enabled) {
        this.enable = enabled;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof EndIndicatorState)) return false;
        EndIndicatorState that = (EndIndicatorState) obj;
        return this.enable == that.enable;
    }

    @Override
    public final int hashCode() {
        int c = enable ? 1 : 0;
        return c != 0 ? 1 : c;
    }

    @Override
    public final String toString() {
        return "EPubReaderContinueViewingMode(enable=" + this.enable + ")";
    }
}
