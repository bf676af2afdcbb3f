/*
 * Fills a shared, thread-safe key/value map with device, network and app attributes, computing
 * each one only while its key is absent. The object's init block runs fillBasicInfo on first
 * access, and LogBuilder.buildLog calls it again before every log, so keys lost to an earlier
 * exception are retried later. updateNetworkHost and updateNetworkType always overwrite their
 * keys, so calling them directly refreshes the network entries. Every lookup that needs an Android
 * service goes through appContext, and a null context or service leads to a fixed fallback string
 * being stored instead.
 */
package app.deviceinfo

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.telephony.TelephonyManager
import androidx.compose.ui.text.input.t_2
import app.config.AppConfigurationMapper
import app.config.InterfaceNames
import app.log.Logger
import app.cyvevik.NeloFiles
import app.threading.LogStore
import com.naver.nelo.sdk.android.a_2
import java.io.File
import java.net.Inet6Address
import java.net.InetAddress
import java.net.NetworkInterface
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

// Collects device and network information into the attribute map attached to every Nelo log.
@SuppressLint("StaticFieldLeak")
object BasicInfoManager {
    /**
     * Read once when the object is initialised. Every step below checks it for null and falls back
     * to a default string rather than throwing.
     */
    @JvmField
    val appContext: Context? = a_2.b()

    /**
     * A ConcurrentHashMap, so buildLog's putAll and the update methods can read and write it from
     * different threads without extra locking. Every value stored in this file is a String, even
     * though the type allows Any.
     */
    @JvmField
    val basicInfo: ConcurrentHashMap<String, Any> = ConcurrentHashMap(16)

    /**
     * Runs on first access to the object. An exception is logged and swallowed, which keeps the
     * keys already stored, and a later fillBasicInfo call fills in the rest.
     */
    init {
        try {
            fillBasicInfo()
        } catch (e: Exception) {
            Logger.error(NeloFiles.logger, "BasicInfoManager, init error", e)
        }
    }

    /**
     * Each block is guarded by containsKey, so a value is computed once and repeated calls from
     * buildLog are cheap. Two concurrent calls may both compute the same key, and the later put
     * replaces the earlier value.
     */
    fun fillBasicInfo() {
        if (!basicInfo.containsKey("NetworkType")) {
            updateNetworkType()
        }
        if (!basicInfo.containsKey("host")) {
            updateNetworkHost()
        }
        if (!basicInfo.containsKey("NeloInstallID")) {
            // Starts empty so that a failed or empty query still stores an empty ID. That sets the
            // key, so the query is not repeated on later calls.
            var installId = ""
            var cursor: android.database.Cursor? = null
            try {
                cursor = LogStore.contentResolver.query(LogStore.installIdUri, null, null, null, null)
                if (cursor != null && (cursor.count) > 0) {
                    // Walks every row but keeps only the first column of the last one. With zero
                    // rows the empty default stays.
                    while (cursor.moveToNext()) {
                        installId = cursor.getString(0)
                    }
                }
            } catch (e: Exception) {
                Logger.warn(NeloFiles.logger, "getInstallId error", e)
            } finally {
                // Closed in finally, so the cursor is released even when query or getString
                // throws.
                cursor?.close()
            }
            basicInfo["NeloInstallID"] = installId
        }
        if (!basicInfo.containsKey("Rooted")) {
            // Looks for an su binary, first under each configured root path and then in every PATH
            // directory. The first hit ends the search.
            val rooted = try {
                val suPath = AppConfigurationMapper.rootPaths
                var answer: String? = null
                for (i in suPath.indices) {
                    // No separator is added here, so each configured entry must already end with a
                    // slash. For example, the prefix "/system/bin/" gives "/system/bin/su".
                    val path = suPath[i] + "su"
                    // Per-path exceptions are caught and count as not found, so one unreadable
                    // path does not stop the scan.
                    val exitsu = try {
                        File(path).exists()
                    } catch (e: Exception) {
                        Logger.warn(NeloFiles.logger, "RootChecker, An error occured while checking $path", e)
                        false
                    }
                    if (exitsu) {
                        answer = suPath[i] + "su was found!"
                        break
                    }
                }
                if (answer == null) {
                    val slash = "/"
                    // PATH is split on ':' and trailing empty entries are dropped. Unlike the
                    // configured paths, a slash is inserted, so "/sbin" becomes "/sbin/su". An
                    // unset PATH makes getenv return null, and the resulting exception reaches the
                    // outer catch, which reports Not Rooted.
                    var temp = System.getenv("PATH").split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    for (string in temp) {
                        val path = "$string${slash}su"
                        val exitsu = try {
                            File(path).exists()
                        } catch (e: Exception) {
                            Logger.warn(NeloFiles.logger, "RootChecker, An error occured while checking $path", e)
                            false
                        }
                        if (exitsu) {
                            answer = "$string${slash}su was found!"
                            break
                        }
                    }
                }
                // Only a found path is logged. An exhausted search and any error both map to
                // false.
                if (answer != null) {
                    Logger.info(NeloFiles.logger, answer, null)
                    true
                } else {
                    false
                }
            } catch (e: Exception) {
                Logger.warn(NeloFiles.logger, "RootChecker,su find error occur : ", e)
                false
            }
            basicInfo["Rooted"] = if (rooted) "Rooted" else "Not Rooted"
        }
        if (!basicInfo.containsKey("Carrier")) {
            // When the context is null, the carrier is reported as "Unknown".
            val telephonyManager = appContext?.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
            basicInfo["Carrier"] = if (telephonyManager == null) {
                "Unknown"
            } else {
                t_2.c(telephonyManager.networkOperatorName, "Unknown")
            }
        }
        if (!basicInfo.containsKey("CountryCode")) {
            val telephonyManager = appContext?.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
            basicInfo["CountryCode"] = if (telephonyManager == null) {
                "Unknown"
            } else {
                t_2.c(telephonyManager.networkCountryIso, t_2.c(Locale.getDefault().country, "Unknown"))
            }
        }
        // A fresh random UUID for each process run, because the key is set only once. buildLog
        // joins it with the install ID and a counter to form each log's ID.
        if (!basicInfo.containsKey("SessionID")) {
            val uuid = UUID.randomUUID()
            basicInfo["SessionID"] = if (uuid != null) t_2.c(uuid.toString(), "-") else "-"
        }
        if (!basicInfo.containsKey("Platform")) {
            basicInfo["Platform"] = "Android ${Build.VERSION.RELEASE}"
        }
        if (!basicInfo.containsKey("DeviceModel")) {
            basicInfo["DeviceModel"] = Build.MODEL
        }
        if (!basicInfo.containsKey("NeloSDK")) {
            basicInfo["NeloSDK"] = "1.3.1"
        }
        if (!basicInfo.containsKey("Locale")) {
            basicInfo["Locale"] = t_2.c(Locale.getDefault().language, "Unknown")
        }
        if (!basicInfo.containsKey("logSource")) {
            basicInfo["logSource"] = "nelo2-android"
        }
        if (!basicInfo.containsKey("logType")) {
            basicInfo["logType"] = "nelo2-log"
        }
        if (!basicInfo.containsKey("processName")) {
            // The context may be null here, as in the Carrier and CountryCode steps above.
            val processName = if (appContext != null) {
                try {
                    // An empty process name becomes "unknown process", while an exception or a
                    // null context gives the shorter "unknown".
                    appContext.applicationInfo.processName.ifEmpty { "unknown process" }
                } catch (e: Exception) {
                    Logger.info(NeloFiles.logger, "AppInfoUtils, getProcessName error", e)
                    "unknown"
                }
            } else {
                "unknown"
            }
            basicInfo["processName"] = processName
        }
    }

    /**
     * Always overwrites host. It takes the first non-loopback IPv4 address on an interface whose
     * display name contains one of the configured names for the active network type. If nothing
     * matches or the search throws, it uses the local host name instead, and "localhost" when that
     * is null, empty or fails.
     */
    fun updateNetworkHost() {
        val result: String = if (appContext == null) {
            Logger.warn(NeloFiles.logger, "NetworkUtil, getCurrentNetworkIPAddress  context is null: localhost", null)
            "localhost"
        } else {
            val connectivityManager = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            if (connectivityManager == null) {
                Logger.warn(NeloFiles.logger, "NetworkUtil, getCurrentNetworkIPAddress  connectivityManager is null: localhost", null)
                "localhost"
            } else {
                // matched tells a successful interface match apart from the host-name fallback.
                // found is set only together with it.
                var found: String? = null
                var matched = false
                try {
                    val activeNetworkInfo = connectivityManager.activeNetworkInfo
                    val interfaces = NetworkInterface.getNetworkInterfaces()
                    search@ while (interfaces.hasMoreElements()) {
                        val networkInterface = interfaces.nextElement()
                        val addrs = networkInterface.inetAddresses
                        while (addrs.hasMoreElements()) {
                            val address = addrs.nextElement()
                            // IPv6 addresses are skipped, so only IPv4 addresses can be reported.
                            if (address is Inet6Address) {
                                continue
                            }
                            if (!address.isLoopbackAddress) {
                                // The check is a substring test on the type name. An active
                                // network whose type name contains neither WIFI nor MOBILE, such
                                // as ETHERNET, can never match, so the host-name fallback is used.
                                if (activeNetworkInfo?.typeName != null && activeNetworkInfo.typeName.contains("WIFI")) {
                                    val name = InterfaceNames.wifi
                                    for (networkName in name) {
                                        if (networkInterface.displayName.contains(networkName)) {
                                            // The first matching interface decides the host address
                                            found = address.hostAddress
                                            matched = true
                                            // The labeled break leaves both the address loop and
                                            // the interface loop at once.
                                            break@search
                                        }
                                    }
                                } else if (activeNetworkInfo?.typeName != null && activeNetworkInfo.typeName.contains("MOBILE")) {
                                    val name = InterfaceNames.mobile
                                    for (networkName in name) {
                                        if (networkInterface.displayName.contains(networkName)) {
                                            found = address.hostAddress
                                            matched = true
                                            break@search
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    Logger.warn(NeloFiles.logger, "NetworkUtil, [getCurrentNetworkIPAddress] Exception", e)
                }
                if (matched) {
                    // The elvis keeps the result non-null even if hostAddress returned null.
                    found ?: "localhost"
                } else {
                    val systemHost = try {
                        InetAddress.getLocalHost().hostName
                    } catch (e: Exception) {
                        Logger.warn(NeloFiles.logger, "NetworkUtil, [getCurrentNetworkIPAddress] error occur when get HostName", e)
                        "localhost"
                    }
                    (systemHost ?: "localhost").ifEmpty { "localhost" }
                }
            }
        }
        basicInfo["host"] = result
        Logger.info(NeloFiles.logger, "updateNetworkHost, Thread = ${Thread.currentThread()}", null)
    }

    /**
     * Always overwrites NetworkType. The legacy type of the active network is mapped to a label:
     * all five mobile variants collapse to Cellular, and any other type, such as TYPE_VPN, or no
     * active network gives "No Connection".
     */
    fun updateNetworkType() {
        val networkType: String = if (appContext == null) {
            Logger.warn(NeloFiles.logger, "NetworkUtil, getCurrentNetwork  context is null : No Connection", null)
            "No Connection"
        } else {
            val manager = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            if (manager == null) {
                Logger.warn(NeloFiles.logger, "NetworkUtil, getCurrentNetwork  connectivityManager is null : No Connection", null)
                "No Connection"
            } else {
                val netInfo = manager.activeNetworkInfo
                if (netInfo != null) {
                    when (netInfo.type) {
                        ConnectivityManager.TYPE_MOBILE,
                        ConnectivityManager.TYPE_MOBILE_DUN,
                        ConnectivityManager.TYPE_MOBILE_HIPRI,
                        ConnectivityManager.TYPE_MOBILE_MMS,
                        ConnectivityManager.TYPE_MOBILE_SUPL -> "Cellular"
                        ConnectivityManager.TYPE_WIMAX -> "WIMAX"
                        ConnectivityManager.TYPE_BLUETOOTH -> "Bluetooth"
                        ConnectivityManager.TYPE_ETHERNET -> "Ethernet"
                        ConnectivityManager.TYPE_WIFI -> "Wi-Fi"
                        else -> "No Connection"
                    }
                } else {
                    Logger.warn(NeloFiles.logger, "NetworkUtil, getCurrentNetwork  networlList is null : No Connection", null)
                    "No Connection"
                }
            }
        }
        basicInfo["NetworkType"] = networkType
        Logger.info(NeloFiles.logger, "updateNetworkType, Thread = ${Thread.currentThread()}, NETWORK_TYPE = ${this.basicInfo["NetworkType"]}", null)
    }
}
