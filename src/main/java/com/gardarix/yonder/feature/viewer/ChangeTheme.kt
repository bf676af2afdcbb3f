/*
 * Recolours the viewer window for a chosen theme. The theme's primary colour tints both system
 * bars, and the light-bar flags follow whether the theme is light. The root layout takes the
 * theme's background colour.
 */
package com.gardarix.yonder.feature.viewer

import androidx.core.view.WindowInsetsControllerCompat
import com.gardarix.yonder.feature.common.utils.getThemeAttributeValue
import com.gardarix.yonder.feature.viewer.model.ViewerTheme
import com.gardarix.yonder.R.attr as Colors

internal fun NovelViewerActivity.applyThemeColors(viewerTheme: ViewerTheme) {
    val statusBarColor: Int = getThemeAttributeValue(
        viewerTheme.style,
        Colors.viewerPrimary
    )

    this@applyThemeColors.window.run {
        this.statusBarColor = statusBarColor
        navigationBarColor = statusBarColor
    }

    // One flag drives both bars, so status and navigation icons always match; true asks for dark
    // icons suited to a light bar colour.
    WindowInsetsControllerCompat(
        this@applyThemeColors.window,
        this@applyThemeColors.window.decorView
    ).apply {
        viewerTheme.isLightTheme.let {
            isAppearanceLightStatusBars = it
            isAppearanceLightNavigationBars = it
        }
    }
    binding.rootLayout.setBackgroundColor(
        getThemeAttributeValue(
            viewerTheme.style,
            Colors.viewerBackground
        )
    )
}
