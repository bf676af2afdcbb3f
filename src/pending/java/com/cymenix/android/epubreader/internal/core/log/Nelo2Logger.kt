/*
 * Reports errors to a remote collector over HTTP. logError wraps the message with describe.
 * sendLogInternal then captures the calling stack frame and, on Dispatchers.IO in the given scope,
 * builds a Nelo2Log with device, locale, screen, SDK and network fields, encodes it with the
 * injected Json and POSTs it. The caller never sees the result, and failures go only to the
 * Android log.
 */
package com.cymenix.android.epubreader.internal.core.log

import android.content.Context
import android.os.Build
import android.util.Log
import android.view.WindowManager
import androidx.activity.v_2
import com.cymenix.android.epubreader.internal.core.log.model.Nelo2Log
import java.io.BufferedWriter
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import reader.ReaderContext

internal class Nelo2Logger(
    private val readerContext: ReaderContext,
    private val scope: CoroutineScope,
    private val ioHelper: v_2,
    private val json: Json
) {
    /**
     * Sending is enabled only when the host package name is one of these four; a null packageName
     * disables it.
     */
    private val enabled = readerContext.packageName in listOf(
        "com.nhn.android.nbooks", "com.nhn.android.nbooks.dev",
        "com.nhn.android.nbooks.full", "com.nhn.android.nbooks.full.dev"
    )

    private var latestSend = ""

    private var latestReceiveCallback = ""

    /**
     * Puts the latest send and callback text on their own lines ahead of the message; both start
     * as empty strings.
     */
    infix fun describe(message: String) = buildString {
        append("latestSend: ").append(latestSend).appendLine()
        append("latestReceiveCallback : ").append(latestReceiveCallback).appendLine()
        append("message : ").append(message)
    }

    private fun sendLogInternal(level: LogLevel, message: String) {
        if (!enabled) return
        // Taken before launch so the stack still holds the caller. The first frame outside
        // Nelo2Logger skips sendLogInternal and logError and names the code that called logError.
        val location = Throwable().stackTrace.firstOrNull {
            it.className != Nelo2Logger::class.qualifiedName
        }
        scope.launch(Dispatchers.IO) {
            // The caller's class is reduced to its simple name, so a.b.ReaderView becomes
            // ReaderView.
            val logBody = Nelo2Log(
                "YOUR_NELO2_PROJECT_NAME",
                "1.1.18",
                "Android${Build.VERSION.RELEASE}",
                "${Locale.getDefault().language}-${Locale.getDefault().country}",
                Build.MODEL,
                readerContext.sdkVersionName ?: UNKNOWN_VALUE,
                readerContext.sdkVersionCode ?: UNKNOWN_VALUE,
                "${readerContext.width}x${readerContext.height}",
                readerContext.packageName ?: UNKNOWN_VALUE,
                level.name,
                message,
                readerContext.userId,
                location?.className?.substringAfterLast(".") ?: UNKNOWN_VALUE,
                location?.toString() ?: UNKNOWN_VALUE,
                (readerContext.context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager)?.let {
                    // Uses currentWindowMetrics on Android R and later and the deprecated
                    // defaultDisplay before that; any null falls back to UNKNOWN.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        it.currentWindowMetrics?.bounds?.let { bounds -> "${bounds.width()}x${bounds.height()}" }
                    } else {
                        @Suppress("DEPRECATION")
                        it.defaultDisplay?.let { display -> "${display.width}x${display.height}" }
                    }
                } ?: UNKNOWN_VALUE,
                readerContext.networkType ?: UNKNOWN_VALUE
            )
            val payload = json.encodeToString(logBody)

            var urlConnection: HttpURLConnection? = null
            try {
                val nelo2ColUrl = URL("https://collector.example:443/_store")
                // Chunked mode with 0 uses the default chunk size, so the body length need not be
                // known in advance.
                urlConnection = (nelo2ColUrl.openConnection() as HttpURLConnection).apply {
                    requestMethod = "POST"
                    connectTimeout = 5000
                    readTimeout = 5000
                    doOutput = true
                    setChunkedStreamingMode(0)
                    addRequestProperty("Accept", "application/json")
                    addRequestProperty("Content-type", "application/json")
                    addRequestProperty("Accept-Charset", "UTF-8")
                }
                val writer = BufferedWriter(OutputStreamWriter(urlConnection.outputStream, "UTF-8"))
                // use closes the writer and the connection's output stream even if write throws.
                writer.use {
                    it.write(payload)
                    it.flush()
                }
                urlConnection.connect()
                // Reading responseCode makes the request complete; the value itself is discarded.
                urlConnection.responseCode
            } catch (e: Exception) {
                // Any failure, including a timeout, is logged at info level and dropped.
                Log.i("Nelo2Client", e.message, e)
            } finally {
                urlConnection?.disconnect()
            }
        }
    }

    /**
     * The only public path into sendLogInternal; it returns at once, and the send happens later in
     * scope.
     */
    fun logError(message: String) {
        sendLogInternal(LogLevel.ERROR, describe(message))
    }

    companion object {
        private const val UNKNOWN_VALUE = "UNKNOWN"
    }
}
