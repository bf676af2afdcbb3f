package com.gardarix.yonder.feature.common.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import colors.YonderColors

/**
 * App color scheme. Roles not taken from AppColors use YonderColors; background, primary and
 * surfaceTint all share Charcoal.
 */
private val yonderColorScheme = ColorScheme(
    primary = Color(AppColors.Charcoal.toULong()),
    onPrimary = Color(AppColors.LightGray.toULong()),
    primaryContainer = YonderColors.primaryContainer,
    onPrimaryContainer = YonderColors.onPrimaryContainer,
    inversePrimary = YonderColors.inversePrimary,
    secondary = Color(AppColors.Green.toULong()),
    onSecondary = Color(AppColors.DarkGray.toULong()),
    secondaryContainer = YonderColors.secondaryContainer,
    onSecondaryContainer = YonderColors.onSecondaryContainer,
    tertiary = YonderColors.tertiary,
    onTertiary = Color(AppColors.MediumGray.toULong()),
    tertiaryContainer = YonderColors.tertiaryContainer,
    onTertiaryContainer = YonderColors.onTertiaryContainer,
    background = Color(AppColors.Charcoal.toULong()),
    onBackground = YonderColors.onBackground,
    surface = Color(AppColors.SoftGray.toULong()),
    onSurface = Color(AppColors.LightGray.toULong()),
    surfaceVariant = YonderColors.surfaceVariant,
    onSurfaceVariant = YonderColors.onSurfaceVariant,
    surfaceTint = Color(AppColors.Charcoal.toULong()),
    inverseSurface = YonderColors.inverseSurface,
    inverseOnSurface = YonderColors.inverseOnSurface,
    error = YonderColors.error,
    onError = YonderColors.onError,
    errorContainer = YonderColors.errorContainer,
    onErrorContainer = YonderColors.onErrorContainer,
    outline = YonderColors.outline,
    outlineVariant = YonderColors.outlineVariant,
    scrim = YonderColors.scrim
)

/**
 * Wraps content in MaterialTheme with the app's colors, typography and shapes, so descendants read
 * them through MaterialTheme.
 */
@Composable
fun YonderTheme(
    content: @Composable () -> Unit
) {
    // Only the color scheme is defined in this file; typography and shapes come from their own
    // objects.
    MaterialTheme(
        colorScheme = yonderColorScheme,
        typography = YonderTypography.typography,
        shapes = AppShapes.shapes,
        content = content
    )
}
