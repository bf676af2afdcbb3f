/*
 * Fixed colours for the scheme roles that have no counterpart elsewhere. Each on-colour is the
 * content drawn over its matching role, for example onErrorContainer over errorContainer.
 */
package colors

import androidx.compose.ui.graphics.Color

/**
 * The colour roles of the app's Material colour scheme that the theme does not take from AppColors
 * (a dark scheme: light content on dark containers).
 */
object YonderColors {
    /**
     * Each value is written as 0xAARRGGBB, and the leading FF makes every colour here fully
     * opaque.
     */
    val primaryContainer = Color(0xFF3A3A3A)
    val onPrimaryContainer = Color(0xFFF8F8F8)
    val inversePrimary = Color(0xFFF8F8F8)
    val secondaryContainer = Color(0xFF004D40)
    val onSecondaryContainer = Color(0xFFB2DFDB)
    val tertiary = Color(0xFF00B17A)
    val tertiaryContainer = Color(0xFF00513A)
    val onTertiaryContainer = Color(0xFFB9F6CA)
    val onBackground = Color(0xFFF8F8F8)
    val surfaceVariant = Color(0xFF2D2D2D)
    val onSurfaceVariant = Color(0xFFB0B0B0)
    val inverseSurface = Color(0xFFF8F8F8)
    val inverseOnSurface = Color(0xFF1E1E1E)
    val error = Color(0xFFE53935)
    val onError = Color(0xFFFFFFFF)
    val errorContainer = Color(0xFF93000A)
    val onErrorContainer = Color(0xFFFFDAD6)
    val outline = Color(0xFF8E8E8E)
    val outlineVariant = Color(0xFF444444)
    val scrim = Color(0xFF000000)
}
