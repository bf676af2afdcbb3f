/*
 * Builds file paths under the app's files directory, computes a density-scaled pixel size and
 * truncates strings, and keeps one shared logcat logger.
 */
package app.cyvevik

import android.content.Context
import android.os.Environment
import app.log.ThresholdLogger
import app.log.tag.LogcatLogHandler
import java.io.File

object NeloFiles {
  val logger: ThresholdLogger = ThresholdLogger(LogcatLogHandler("[NeloIn]"))

  fun getInstallIdFile(context: Context): File {
    val filesDirPath = getFilesDirPath(context)
    return File(filesDirPath + File.separator + "nelo2_install.id_v2")
  }

  /**
   * Returns 10 dp in pixels, rounded to the nearest whole pixel; for example, density 2.75 gives
   * 27.5 + 0.5 = 28.
   */
  fun dp2px(context: Context): Int {
    val density = context.resources.displayMetrics.density
    return (10.0f * density + 0.5f).toInt()
  }

  fun getFilesDirPath(context: Context): String {
    val filesDir: File? = context.filesDir
    return if (filesDir != null) {
      filesDir.absolutePath
    } else {
      Environment.getDataDirectory().absolutePath
    }
  }

  fun getAppVersionFile(
    context: Context,
    appVersion: String,
  ): File {
    val filesDirPath = getFilesDirPath(context)
    return File(filesDirPath + File.separator + "nelo2_app_version_" + appVersion + ".id_v2")
  }

  /**
   * A string over 64 characters keeps its first 64 plus "...", so 67 characters in all. A string
   * of 64 or fewer comes back unchanged.
   */
  fun truncate(str: String): String {
    if (str.length > 64) {
      return "${str.substring(startIndex = 0, endIndex = 64)}..."
    }
    return str
  }
}
