/*
 * Holds the app's theme entry points: an object carrying text colours and a composable that
 * applies YonderTheme.
 */
package com.gardarix.yonder.feature.common.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** The app's Compose theme: the Material theme of [YonderTheme] and the named text colours screens read. */
object AppTheme {
    /**
     * A single shared instance holding the default colours.
     */
    val color = AppThemeColors()
}

/** Text colours on light surfaces: [ink] for body text and [ink70] for secondary text. */
class AppThemeColors(
    val ink: Color = Color(0xFF212121),
    val ink70: Color = Color(0xB3212121),
)

@Composable
fun AppTheme(content: @Composable () -> Unit) {
    YonderTheme(content)
}
