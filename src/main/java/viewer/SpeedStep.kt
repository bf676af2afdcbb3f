package viewer

/**
 * One position on a stepped viewer setting (font scale, line spacing): the value applied, its
 * 1-based level, and how many levels the setting has.
 */
data class SpeedStep(
    val value: Float,
    val level: Int,
    val range: Int,
)
