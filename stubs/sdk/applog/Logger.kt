package applog

import android.util.Log

/**
 * Stand-in for the Nelo log SDK's logger (the SDK is not served by any registry). It keeps the
 * attributes set on it and writes each line, with the attributes marked as log info, to logcat
 * under [tag]; there is no Nelo server to send to.
 */
class Logger(private val tag: String, @JvmField var enabled: Boolean = false) {
    @JvmField
    var sessionMode: com.naver.nelo.sdk.android.SessionMode = com.naver.nelo.sdk.android.SessionMode.NONE

    private val attributes = java.util.concurrent.ConcurrentHashMap<String, Pair<String, Boolean>>()

    fun addAttribute(key: String, value: String?, setLogInfo: Boolean) = setAttribute(key, value, setLogInfo)

    fun setAttribute(key: String?, value: String?, setLogInfo: Boolean) {
        if (key == null) return
        if (value == null) attributes.remove(key) else attributes[key] = value to setLogInfo
    }

    fun removeAttribute(key: String?) {
        if (key != null) attributes.remove(key)
    }

    fun attribute(key: String): String? = attributes[key]?.first

    fun debug(message: String, t: Throwable? = null) = write(Log.DEBUG, message, t)

    fun info(message: String, t: Throwable? = null) = write(Log.INFO, message, t)

    fun warn(message: String, t: Throwable? = null) = write(Log.WARN, message, t)

    fun error(message: String, t: Throwable? = null) = write(Log.ERROR, message, t)

    private fun write(priority: Int, message: String, t: Throwable?) {
        if (!enabled) return
        val info = attributes.filterValues { it.second }.map { (k, v) -> "$k=${v.first}" }
        val line = if (info.isEmpty()) message else "$message $info"
        Log.println(priority, tag, if (t == null) line else line + "\n" + Log.getStackTraceString(t))
    }
}
