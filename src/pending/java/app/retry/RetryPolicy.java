package app.retry;

import f4.DecimalRounder;

import g9.RetryClock;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

/**
 * Tracks failed request attempts and decides when the next request may be sent.
 *
 * <ul>
 *   <li>Backoff is 2^failureCount ms plus a random jitter of 0..999 ms, capped at 30 minutes.</li>
 *   <li>Retryable: 429, 500-599; any other failure waits 24 hours.</li>
 *   <li>200-299, 401 and 404 reset the failure counter.</li>
 * </ul>
 */
public final class RetryPolicy {
    /**
     * A failure that is neither 429 nor 5xx blocks requests for a full day.
     */
    public static final long NON_RETRYABLE_BACKOFF_MS = TimeUnit.HOURS.toMillis(24);
    public static final long MAX_BACKOFF_MS = TimeUnit.MINUTES.toMillis(30);

    public final RetryClock clock;
    /**
     * Zero means requests are allowed at once, whatever nextAllowedMillis still holds.
     */
    public int failureCount;
    public long nextAllowedMillis;

    public RetryPolicy() {
        if (DecimalRounder.instance == null) {
            // Reading the pattern initialises RetryClock before the rounder is created.
            Pattern pattern = RetryClock.pattern;
            DecimalRounder.instance = new DecimalRounder(1);
        }
        DecimalRounder rounder = DecimalRounder.instance;
        if (RetryClock.instance == null) {
            RetryClock.instance = new RetryClock(rounder);
        }
        clock = RetryClock.instance;
    }

    public synchronized boolean isAllowed() {
        if (failureCount == 0) {
            return true;
        }
        // Strictly later: a request at exactly nextAllowedMillis is still refused.
        return System.currentTimeMillis() > nextAllowedMillis;
    }

    public synchronized void recordStatus(int statusCode) {
        if ((statusCode >= 200 && statusCode < 300)
                || statusCode == 401
                || statusCode == 404) {
            // 401 and 404 count as answered and clear the backoff just as success does.
            resetFailures();
            return;
        }

        // Incremented before computeBackoff, so the first failure already waits 2^1 = 2 ms plus
        // jitter.
        failureCount += 1;
        long delay = computeBackoff(statusCode);
        nextAllowedMillis = System.currentTimeMillis() + delay;
    }

    public synchronized void resetFailures() {
        // nextAllowedMillis is left as it was; isAllowed ignores it while the count is zero.
        failureCount = 0;
    }

    public synchronized long computeBackoff(int statusCode) {
        if (!(statusCode == 429 || (statusCode >= 500 && statusCode < 600))) {
            return NON_RETRYABLE_BACKOFF_MS;
        }
        double base = Math.pow(2.0, failureCount);
        long jitter = (long) (Math.random() * 1000.0);
        // For example, 10 failures give 1024 ms plus up to 999 ms of jitter; from about 21
        // failures the 30-minute cap applies.
        return (long) Math.min(base + jitter, MAX_BACKOFF_MS);
    }
}
