/*
 * Immutable event value carrying a sleep duration in milliseconds. Equality and hashing depend
 * only on that duration, so two events with the same duration are interchangeable as keys.
 */
package bo.app;

public final class SchedulePushDeliveryFlushEvent {
    private final long sleepDurationMs;

    public SchedulePushDeliveryFlushEvent(long j) {
        this.sleepDurationMs = j;
    }

    public final long getSleepDurationMs() {
        return this.sleepDurationMs;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("SchedulePushDeliveryFlushEvent(sleepDurationMs=");
        return android.support.v4.media.session.a_2.k(sb, this.sleepDurationMs, ')');
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SchedulePushDeliveryFlushEvent) || this.sleepDurationMs != ((SchedulePushDeliveryFlushEvent) obj).sleepDurationMs) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Folds the 64-bit duration into an int the same way Long.hashCode does, by XORing the
        // high 32 bits onto the low ones.
        long j = this.sleepDurationMs;
        return (int) (j ^ (j >>> 32));
    }
}
