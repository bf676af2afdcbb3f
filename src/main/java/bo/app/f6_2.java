/*
 * Token-bucket limiter. Each call to a() first refills tokens from the wall-clock time since the
 * previous call, capped at capacity, then spends one token if at least one is present.
 * Construction starts the clock and sets the starting token count from the first argument.
 */
package bo.app;

import com.braze.support.DateTimeUtils;

public final class f6_2 {
    private final double capacity;
    private long lastCallAtMs;
    private double currentTokenCount;
    private final double refillRate;

    public f6_2(int i, int i2) {
        // Both limits are clamped to at least 1, so the refill division below can never divide by
        // zero.
        this.capacity = (double) (i < 1 ? 1 : i);
        this.refillRate = (double) (i2 < 1 ? 1 : i2);
        this.lastCallAtMs = DateTimeUtils.nowInMilliseconds();
        this.currentTokenCount = (double) i;
    }

    public final boolean a() {
        boolean z;
        long nowInMilliseconds = DateTimeUtils.nowInMilliseconds();
        // Refill adds one token per refillRate seconds. With refillRate 2 and 4000 ms elapsed,
        // 4000/2/1000 gives 2 tokens, and min then caps the total at capacity.
        double min = Math.min(this.capacity, this.currentTokenCount + (((double) (nowInMilliseconds - this.lastCallAtMs)) / this.refillRate) / 1000);
        this.currentTokenCount = min;
        // The timestamp moves on every call, granted or refused, so the same elapsed time is never
        // credited twice.
        this.lastCallAtMs = nowInMilliseconds;
        if (min < 1.0d) {
            z = false;
        } else {
            z = true;
            this.currentTokenCount = min - 1.0d;
        }
        return z;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("(capacity=");
        sb.append(this.capacity);
        sb.append(", refillRate=");
        sb.append(this.refillRate);
        sb.append(", lastCallAtMs=");
        sb.append(this.lastCallAtMs);
        sb.append(", currentTokenCount=");
        sb.append(this.currentTokenCount);
        sb.append(')');
        return sb.toString();
    }
}
