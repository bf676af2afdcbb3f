package app.notification

/**
 * The progress bar of a download notification: progress out of max, in percent by default.
 */
data class LedConfig(
    val progress: Int,
    val max: Int = 100,
    val indeterminate: Boolean = false,
)
