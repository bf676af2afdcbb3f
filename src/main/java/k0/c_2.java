/*
 * Static wrappers over Hilt's precondition check, Kotlin's failed Result value and coroutine
 * supervisor jobs.
 */
package k0;

import dagger.hilt.internal.Preconditions;
import kotlin.ResultKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.SupervisorKt;

/** Small helpers of Hilt and the Kotlin runtime called by the injected classes. */
public final class c_2 {
    private c_2() {
    }

    /** Throws IllegalStateException with {@code message} when {@code condition} is false. */
    public static void d(boolean condition, String message) {
        Preconditions.checkState(condition, message);
    }

    /** Wraps {@code exception} as the value of a failed {@code kotlin.Result}. */
    public static Object g(Throwable exception) {
        // Returns the internal failure holder rather than a boxed Result, so callers must treat it
        // as a Result's raw value.
        return ResultKt.createFailure(exception);
    }

    /** A new job whose children fail independently. */
    public static CompletableJob b() {
        // Passing null gives the job no parent, so cancelling it is up to its owner.
        return SupervisorKt.SupervisorJob(null);
    }
}
