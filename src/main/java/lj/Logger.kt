/*
 * Static forwarding calls to Timber. b, d and logMessage write debug lines, logNotice writes an
 * info line, and e, error, logError and logException write error lines with an optional throwable.
 */
package lj

import timber.log.Timber

/** Log facade over Timber, as the screens and repositories call it. */
object Logger {
    /**
     * Timber applies the tag only to the next line logged on this thread.
     */
    @JvmStatic
    fun tag(tag: String): Timber.Tree = Timber.tag(tag)

    @JvmStatic
    fun b(message: String) = Timber.d(message)

    @JvmStatic
    fun d(message: String) = Timber.d(message)

    @JvmStatic
    fun logMessage(message: String) = Timber.d(message)

    @JvmStatic
    fun logNotice(message: String) = Timber.i(message)

    @JvmStatic
    fun e(throwable: Throwable?) = Timber.e(throwable)

    @JvmStatic
    fun error(message: String, throwable: Throwable?) = Timber.e(throwable, message)

    @JvmStatic
    fun logError(message: String, throwable: Throwable?) = Timber.e(throwable, message)

    @JvmStatic
    fun logException(throwable: Throwable?) = Timber.e(throwable)
}
