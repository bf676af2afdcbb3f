package app.log

import com.naver.nelo.sdk.android.LogLevel

/**
 * Stand-in for the Nelo log SDK's static log helpers (the SDK is not served by any registry): the
 * warn and error lines its classes write through one of its internal loggers. [depth] is the
 * caller frame the SDK would name; the sink finds its caller itself.
 */
object Logger {
    @JvmStatic
    @JvmOverloads
    fun warn(logger: ThresholdLogger, message: String, throwable: Throwable? = null) =
        logger.log(LogLevel.WARN, message, throwable)

    @JvmStatic
    @JvmOverloads
    fun error(logger: ThresholdLogger, message: String, throwable: Throwable? = null, depth: Int = 0) =
        logger.log(LogLevel.ERROR, message, throwable)
}
