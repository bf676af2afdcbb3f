/*
 * Singleton whose methods forward to Timber's debug, warning and tag calls.
 */
package lj;

import timber.log.Timber;

/** Timber's logging front ({@code a}): debug lines ({@code b}, {@code d}) and warnings ({@code l}, {@code m}). */
public final class a_2 {
    /**
     * The single instance; the constructor is private, so callers go through a.
     */
    public static final a_2 a = new a_2();

    private a_2() {
    }

    public void b(String message) {
        Timber.d(message);
    }

    public void d(String message) {
        Timber.d(message);
    }

    public void l(String message, Throwable throwable) {
        // Timber takes the throwable first, so the message is logged as a warning together with
        // the stack trace.
        Timber.w(throwable, message);
    }

    public void m(String message) {
        Timber.w(message);
    }

    /** Sets the tag of the next line ({@code o}). */
    public void o(String tag) {
        Timber.tag(tag);
    }
}
