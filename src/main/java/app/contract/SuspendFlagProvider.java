/*
 * A Kotlin suspending call that yields a Boolean, seen from Java as a method taking a
 * Continuation.
 */
package app.contract;

import kotlin.coroutines.Continuation;

public interface SuspendFlagProvider {
    public Object awaitFlag(Continuation<? super Boolean> continuation);
}
