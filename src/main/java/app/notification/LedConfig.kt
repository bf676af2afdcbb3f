package app.notification

/**
 * The progress bar of a download notification: progress out of max, or a moving bar when
 * indeterminate.
 */
data class LedConfig(
    val progress: Int,
    val max: Int = 100,
    val indeterminate: Boolean = false,
)
