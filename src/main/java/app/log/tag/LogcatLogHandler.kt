/*
 * Writes each entry to Android logcat, optionally appending the calling source location, and
 * prints any throwable's stack trace as a separate entry. Attributes are not supported, so both
 * attribute methods do nothing.
 */
package app.log.tag

import android.os.Build
import android.util.Log
import com.naver.nelo.sdk.android.LogLevel
import com.naver.nelo.sdk.android.a_2

class LogcatLogHandler(
    private val tag: String? = null
) : LogSink {

    companion object {
        /**
         * Shared by all instances; frames whose class name is listed here are skipped when picking
         * the caller to show.
         */
        @JvmField
        var ignoredClassName: Array<String> = arrayOf()
    }

    override fun log(
        level: LogLevel,
        message: String,
        throwable: Throwable?,
        extras: Map<String, Any?>?,
        timestamp: Long?,
    ) {
        try {
            val thirdCall = if (a_2.e) Throwable().stackTrace.firstOrNull {
                !ignoredClassName.contains(it.className)
            } else null
            var t = this.tag ?: "[NeloLog]"
            // Below API 24, a tag of 23 or more characters is cut to its first 23.
            if (t.length >= 23 && Build.VERSION.SDK_INT < 24) {
                t = t.substring(0, 23)
            }
            // Levels above Log.ASSERT are clamped to it, so a value of 9 prints at priority 7.
            val priority = if (level.value <= Log.ASSERT) {
                level.value
            } else {
                Log.ASSERT
            }

            // The caller suffix is added only to messages under 4096 characters.
            if (message.length < 4 * 1024) {
                Log.println(
                    priority, t,
                    "$message" + (if (thirdCall == null) "" else "\t| at .${thirdCall.methodName}(${thirdCall.fileName}:${thirdCall.lineNumber})")
                )
            } else {
                Log.println(priority, t, message)
            }

            if (throwable != null) {
                Log.println(priority, t, Log.getStackTraceString(throwable))
            }
        } catch (t: Throwable) {
            // Failures, including one in this fallback warning, are swallowed so that logging
            // never throws to the caller.
            try {
                Log.w("[NeloIn]", "LogcatLogHandler error", t)
            } catch (_: Throwable) {
            }
        }
    }

    override fun setAttribute(key: String, value: String?) {
    }

    override fun removeAttribute(key: String) {
    }
}
