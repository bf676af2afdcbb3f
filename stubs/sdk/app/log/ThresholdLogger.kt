package app.log

import app.log.tag.LogSink
import com.naver.nelo.sdk.android.LogLevel

/**
 * Stand-in for the Nelo log SDK's internal logger (the SDK is not served by any registry): it hands
 * each line at or above [threshold] to its sink.
 */
class ThresholdLogger(private val sink: LogSink, var threshold: LogLevel = LogLevel.DEBUG) {
    fun log(level: LogLevel, message: String, throwable: Throwable? = null) {
        if (level >= threshold) sink.log(level, message, throwable, emptyMap<String, Any?>(), null)
    }

    fun logDebug(message: String, throwable: Throwable? = null) = log(LogLevel.DEBUG, message, throwable)
}
