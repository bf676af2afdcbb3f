/*
 * Forwards every call to Timber at the level its name implies, so the many aliases differ only in
 * name. d, debug, log, logDebug and verbose write low levels; i, info and logInfo write info; w,
 * warn, warning and logWarning write warnings; the e, error, logError, exception and
 * errorThrowable family writes errors. Being an object, it shares the enabled and tag settings
 * with every caller.
 */
package logging

import timber.log.Timber as TimberLog

/**
 * The app's log facade over Timber (whose planted trees, e.g. the Nelo tree, receive every line).
 * The same calls are reached as `Logger.x`, `Logger.timber.x`, `Logger.Timber.x` and
 * `Logger.instance.x`.
 */
object Logger {
    val timber: Logger get() = this

    /**
     * The JvmName renames this getter, because on the JVM both timber and Timber would otherwise
     * compile to getTimber and clash.
     */
    @get:JvmName("getTimberFacade")
    val Timber: Logger get() = this

    val instance: Logger get() = this

    /** A tree that tags the next line with [tag]. */
    @JvmStatic
    fun tag(tag: String): TimberLog.Tree = TimberLog.tag(tag)

    @JvmStatic
    fun d(message: String) = TimberLog.d(message)

    @JvmStatic
    fun debug(message: String) = TimberLog.d(message)

    @JvmStatic
    fun log(message: String) = TimberLog.d(message)

    /**
     * A lone throwable is logged at debug level with its stack trace and no message.
     */
    @JvmStatic
    fun log(throwable: Throwable) = TimberLog.d(throwable)

    @JvmStatic
    fun i(message: String) = TimberLog.i(message)

    @JvmStatic
    fun info(message: String) = TimberLog.i(message)

    @JvmStatic
    fun w(message: String) = TimberLog.w(message)

    @JvmStatic
    fun w(throwable: Throwable?) = TimberLog.w(throwable)

    @JvmStatic
    fun warn(message: String) = TimberLog.w(message)

    @JvmStatic
    fun warn(throwable: Throwable?) = TimberLog.w(throwable)

    /**
     * Swaps the argument order, because Timber takes the throwable before the message.
     */
    @JvmStatic
    fun warn(message: String, throwable: Throwable?) = TimberLog.w(throwable, message)

    @JvmStatic
    fun warning(message: String) = TimberLog.w(message)

    @JvmStatic
    fun e(message: String) = TimberLog.e(message)

    @JvmStatic
    fun e(throwable: Throwable?) = TimberLog.e(throwable)

    @JvmStatic
    fun error(message: String) = TimberLog.e(message)

    @JvmStatic
    fun error(throwable: Throwable?) = TimberLog.e(throwable)

    /**
     * Same argument swap as warn(message, throwable), at error level.
     */
    @JvmStatic
    fun error(message: String, throwable: Throwable?) = TimberLog.e(throwable, message)

    @JvmStatic
    fun errorThrowable(throwable: Throwable?) = TimberLog.e(throwable)

    @JvmStatic
    fun exception(throwable: Throwable?) = TimberLog.e(throwable)

    @JvmStatic
    fun logError(message: String) = TimberLog.e(message)

    @JvmStatic
    fun logError(throwable: Throwable?) = TimberLog.e(throwable)

    @JvmStatic
    fun logException(throwable: Throwable?) = TimberLog.e(throwable)

    /**
     * Same as error(message, throwable), with the arguments in the other order.
     */
    @JvmStatic
    fun e(throwable: Throwable?, message: String) = TimberLog.e(throwable, message)

    /**
     * The only entry point in this object that logs at verbose level.
     */
    @JvmStatic
    fun verbose(message: String) = TimberLog.v(message)

    @JvmStatic
    fun logDebug(message: String) = TimberLog.d(message)

    @JvmStatic
    fun logInfo(message: String) = TimberLog.i(message)

    @JvmStatic
    fun logWarning(message: String) = TimberLog.w(message)

    /** Whether the billing client's own debug lines are wanted (its client turns them off). */
    @JvmStatic
    var enabled: Boolean = true

    /** The tag the billing client's own lines carry, when it names one. */
    @JvmStatic
    var tag: String? = null
}
