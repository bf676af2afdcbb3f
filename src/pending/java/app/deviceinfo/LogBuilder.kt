/*
 * Turns one log call into a Log object. It merges caller attributes, level, message and exception
 * details over the device attributes from BasicInfoManager, drops requested keys, stamps the time,
 * and derives a ulogId from install ID, session ID and a process-wide counter. For FATAL level or
 * CRASH type it first writes a device, memory, storage and display report, plus the stack trace,
 * into a DmpData attribute. Precedence from lowest to highest is basic info, attributesToAdd,
 * custom data, then the fixed level, body and exception keys.
 */
package app.deviceinfo

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Debug
import android.os.Environment
import android.text.TextUtils
import androidx.compose.ui.text.input.t_2
import app.config.AppConfigurationMapper
import app.log.Logger
import app.cyvevik.NeloFiles
import app.cyvevik.StorageReporter
import com.naver.nelo.sdk.android.LogLevel
import com.naver.nelo.sdk.android.a_2
import com.naver.nelo.sdk.android.log.Log
import com.naver.nelo.sdk.android.log.LogType
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.io.PrintWriter
import java.io.StringWriter
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

object LogBuilder {
    /**
     * Shared by every build. incrementAndGet gives each log a distinct number starting at 1, which
     * keeps ulogIds distinct within one install and session.
     */
    @JvmField
    val logSequence = AtomicLong(0)

    @JvmStatic
    fun buildLog(
        reportServer: String,
        logType: LogType,
        attributesToAdd: Map<String, String>,
        attributesToRemove: Set<String>,
        logTime: Long?,
        localAttributes: Map<String, String>,
        level: LogLevel,
        message: String,
        exception: Throwable?
    ): Log {
        // Starts as the caller's local attributes. On the crash path it is replaced by crashData,
        // which also contains them.
        var customData = localAttributes
        // A null logTime means the log is stamped with the current time.
        val submitTime = logTime ?: System.currentTimeMillis()
        if (level == LogLevel.FATAL || logType === LogType.CRASH) {
            val crashData = HashMap<String, String>()
            customData = crashData
            val context = a_2.b()
            // The report is written into memory through a PrintStream and decoded as UTF-8 once
            // the stream is closed.
            val out = ByteArrayOutputStream()
            val stream = PrintStream(out)
            try {
                stream.println("Product: ${Build.PRODUCT}")
                stream.println("CPU_ABI: ${Build.CPU_ABI}")
                stream.println("TAGS: ${Build.TAGS}")
                stream.println("VERSION_CODES.BASE: ${Build.VERSION_CODES.BASE}")
                stream.println("MODEL: ${Build.MODEL}")
                stream.println("SDK: ${Build.VERSION.SDK_INT}")
                stream.println("VERSION.RELEASE: ${Build.VERSION.RELEASE}")
                stream.println("DEVICE: ${Build.DEVICE}")
                stream.println("DISPLAY: ${Build.DISPLAY}")
                stream.println("BRAND: ${Build.BRAND}")
                stream.println("BOARD: ${Build.BOARD}")
                stream.println("FINGERPRINT: ${Build.FINGERPRINT}")
                if (!t_2.f(context.packageName)) {
                    stream.println("PACKAGE: ${context.packageName}")
                }
                stream.println("ID: ${Build.ID}")
                stream.println("MANUFACTURER: ${Build.MANUFACTURER}")
                stream.println("USER: ${Build.USER}")
                // Byte counts are divided by 1024 to give kB. For example, a totalMemory of
                // 8,388,608 bytes prints as 8192kB.
                val total = (Runtime.getRuntime().totalMemory() / 1024).toInt()
                val free = (Runtime.getRuntime().freeMemory() / 1024).toInt()
                stream.println(
                    "[Runtime memory] total: " + total + "kB" + ", used: " + ((Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()) / 1024).toInt() + "kB" + ", free: " + free + "kB"
                )
                val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
                if (manager != null) {
                    val info = ActivityManager.MemoryInfo()
                    manager.getMemoryInfo(info)
                    stream.println("[MemoryInfo] availMem: " + (info.availMem / 1024).toInt() + "kB" + ", lowMemory: " + info.lowMemory)
                } else {
                    stream.println("[MemoryInfo] No Information")
                }
                val memoryInfo = Debug.MemoryInfo()
                Debug.getMemoryInfo(memoryInfo)
                stream.println(
                    "[Debug.MemoryInfo] dalvikPss: " + memoryInfo.dalvikPss + "kB" + ", dalvikPrivateDirty: " + memoryInfo.dalvikPrivateDirty + "kB" + ", dalvikSharedDirty: " + memoryInfo.dalvikSharedDirty + "kB" + ", nativePss: " + memoryInfo.nativePss + "kB" + ", nativePrivateDirty: " + memoryInfo.nativePrivateDirty + "kB" + ", nativeSharedDirty: " + memoryInfo.nativeSharedDirty + "kB" + ", otherPss: " + memoryInfo.otherPss + "kB" + ", otherPrivateDirty: " + memoryInfo.otherPrivateDirty + "kB" + ", otherSharedDirty: " + memoryInfo.otherSharedDirty + "kB"
                )
                StorageReporter.report(stream, Environment.getDataDirectory())
                stream.print("[Display] ${AppConfigurationMapper.describeDisplay(context)}")
                if (exception != null) {
                    exception.printStackTrace(stream)
                }
            } catch (e: Exception) {
                // A failure while writing is logged, and the text written before it is still kept
                // as DmpData.
                Logger.warn(NeloFiles.logger, "[DeviceInfo] getDeviceInformationString error occur", e)
            }
            stream.close()
            val dmpData = String(out.toByteArray(), StandardCharsets.UTF_8)
            crashData["DmpData"] = dmpData
            crashData["logSource"] = "CrashDump"
            // Local attributes are added last, so a caller's own DmpData or logSource replaces the
            // generated value.
            crashData.putAll(localAttributes)
        }

        // Copied into a new map, so attributesToAdd itself is never modified. customData then
        // overrides it, and logLevel and body override both.
        val params: MutableMap<String, String> = java.util.HashMap(attributesToAdd)
        params.putAll(customData)
        params["logLevel"] = level.name
        params["body"] = if (TextUtils.isEmpty(message)) "Nelo Log" else message

        if (exception != null) {
            val sw = StringWriter()
            exception.printStackTrace(PrintWriter(sw))
            val exceptionsStack = sw.toString()
            if (exceptionsStack != null) {
                params["Exception"] = exceptionsStack
            }

            // The cause's toString is preferred, with the exception message as the fallback. When
            // both are null, no Cause key is written.
            val cause: String? = if (exception.cause != null) {
                exception.cause.toString()
            } else {
                exception.message
            }

            if (cause != null) {
                params["Cause"] = cause
            }
            // The top stack frame is used, and Location is omitted for an empty trace.
            if (exception.stackTrace.isNotEmpty()) {
                params["Location"] = exception.stackTrace[0].toString()
            }
        }

        // The keys to drop are those requested minus any key the caller set in customData and the
        // keys always kept. For example, removing {"body", "Carrier"} drops only Carrier.
        // Exception is protected only when an exception was passed.
        val fieldsRemoves: MutableSet<String> = Collections.synchronizedSet(HashSet())
        for (key in attributesToRemove) {
            fieldsRemoves.add(key)
        }
        for (key in customData.keys) {
            fieldsRemoves.remove(key)
        }
        fieldsRemoves.remove("logLevel")
        fieldsRemoves.remove("body")
        fieldsRemoves.remove("sendTime")
        if (exception != null) {
            fieldsRemoves.remove("Exception")
        }

        val feLog: MutableMap<String, Any> = ConcurrentHashMap()

        try {
            // Called on every build, so a basic key missing since an earlier failure is retried. A
            // failure here loses only the device attributes, not the log.
            BasicInfoManager.fillBasicInfo()
            feLog.putAll(BasicInfoManager.basicInfo)
        } catch (e: Exception) {
            Logger.warn(NeloFiles.logger, "BasicInfoManager, fillInBasicInfo error", e)
        }
        feLog.putAll(params)
        for (key in fieldsRemoves) {
            feLog.remove(key)
        }
        // Set after the removals, so logTime can never be dropped by attributesToRemove.
        feLog["logTime"] = submitTime
        val installId = feLog["NeloInstallID"]
        val sessionId = feLog["SessionID"]
        val seqNum = logSequence.incrementAndGet()
        // A plain concatenation: install "abc", session "s1" and sequence 7 give "abcs17". A
        // missing key is printed as "null".
        val id = "$installId$sessionId$seqNum"
        // The ID is hashed with MD5 and written as lowercase hex, two digits per byte, giving 32
        // characters. The padding loop turns byte 0x0A into "0a" rather than "a". If MD5 is
        // unavailable, the ID is empty.
        var ulogID: String = try {
            val digest = MessageDigest.getInstance("MD5")
            digest.update(id.toByteArray())
            val hashBytes = digest.digest()
            val sb = StringBuilder()
            for (hashByte in hashBytes) {
                var hexString = StringBuilder(Integer.toHexString(0xFF and hashByte.toInt()))
                while (hexString.length < 2) {
                    hexString = StringBuilder("0").append(hexString)
                }
                sb.append(hexString)
            }
            sb.toString()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            ""
        }

        feLog["@ulogId"] = ulogID

        return Log(reportServer, logType, submitTime, feLog)
    }
}
