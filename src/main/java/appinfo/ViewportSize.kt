/*
 * Holds per-launch app details: a random session ID made on construction, the package name and
 * version, plus mutable counters and a tag that callers update.
 */
package appinfo

import android.content.Context
import java.util.UUID

class ViewportSize(val context: Context) {
    val sessionId: String = UUID.randomUUID().toString()

    val packageName: String = context.packageName

    private val packageInfo = runCatching { context.packageManager.getPackageInfo(context.packageName, 0) }.getOrNull()

    val installedPackageName: String? = packageInfo?.packageName

    val versionName: String? = packageInfo?.versionName

    var pendingCount = 0

    var pendingTag: String? = null

    var errorCount = 0
}
