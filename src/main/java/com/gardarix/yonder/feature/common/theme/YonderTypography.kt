/*
 * Defines one font family from three weights and a Typography whose fifteen styles all use it.
 * Each style is a TextStyle with only the font family set, so size, weight and spacing stay
 * unspecified instead of taking Material's defaults.
 */
package com.gardarix.yonder.feature.common.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.gardarix.yonder.feature.common.FontRes

object YonderTypography {
    /**
     * Only Medium, SemiBold and Bold faces exist, so a request for any other weight is matched to
     * the closest of these three.
     */
    val yonderFontFamily = FontFamily(
        Font(FontRes.volte_medium, FontWeight.Medium),
        Font(FontRes.volte_semibold, FontWeight.SemiBold),
        Font(FontRes.volte_bold, FontWeight.Bold)
    )

    /**
     * The styles differ only by slot name; changing one slot needs a full TextStyle, because
     * nothing here is derived from a shared base.
     */
    val typography = Typography(
        displayLarge = TextStyle(fontFamily = yonderFontFamily),
        displayMedium = TextStyle(fontFamily = yonderFontFamily),
        displaySmall = TextStyle(fontFamily = yonderFontFamily),
        headlineLarge = TextStyle(fontFamily = yonderFontFamily),
        headlineMedium = TextStyle(fontFamily = yonderFontFamily),
        headlineSmall = TextStyle(fontFamily = yonderFontFamily),
        titleLarge = TextStyle(fontFamily = yonderFontFamily),
        titleMedium = TextStyle(fontFamily = yonderFontFamily),
        titleSmall = TextStyle(fontFamily = yonderFontFamily),
        bodyLarge = TextStyle(fontFamily = yonderFontFamily),
        bodyMedium = TextStyle(fontFamily = yonderFontFamily),
        bodySmall = TextStyle(fontFamily = yonderFontFamily),
        labelLarge = TextStyle(fontFamily = yonderFontFamily),
        labelMedium = TextStyle(fontFamily = yonderFontFamily),
        labelSmall = TextStyle(fontFamily = yonderFontFamily)
    )
}
