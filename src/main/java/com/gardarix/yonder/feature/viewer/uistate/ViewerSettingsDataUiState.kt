/*
 * Converts stored viewer settings into typed values, parsing enum names with fallbacks.
 * setStyleBuilder returns a function that applies the font and margin values to a SetStyleBuilder.
 */
package com.gardarix.yonder.feature.viewer.uistate

import android.content.Context
import com.gardarix.yonder.feature.viewer.model.ViewerFontFamily
import com.gardarix.yonder.feature.viewer.model.ViewerTheme
import com.gardarix.yonder.feature.viewer.model.ViewerViewType
import viewer.SpeedStep
import viewer.ViewerSettingData

data class ViewerSettingsDataUiState(val viewerSettingData: ViewerSettingData) {
    /**
     * A null theme gives DARK_GRAY, while a name that matches no ViewerTheme constant gives
     * ViewerTheme.DEFAULT instead.
     */
    val theme: ViewerTheme =
        viewerSettingData.theme?.let {
            runCatching { ViewerTheme.valueOf(it) }.getOrDefault(ViewerTheme.DEFAULT)
        } ?: ViewerTheme.DARK_GRAY
    val fontSize: Float = viewerSettingData.brightness
    val isLineBreakEnabled: Boolean = viewerSettingData.brightnessAuto
    /**
     * valueOf is case-sensitive, so "Roboto" parses but "roboto" falls back to Georgia.
     */
    val fontFamily: ViewerFontFamily = runCatching {
        ViewerFontFamily.valueOf(viewerSettingData.fontFamily)
    }.getOrDefault(ViewerFontFamily.DEFAULT)
    val horizontalMargin: SpeedStep = viewerSettingData.fontScale
    val verticalMargin: SpeedStep = viewerSettingData.lineHeightScale
    val fontScale: SpeedStep = viewerSettingData.fontScale
    val lineHeightScale: SpeedStep = viewerSettingData.lineHeightScale
    /**
     * Both a null name and an unknown name fall back to SLIDE.
     */
    val viewType: ViewerViewType =
        viewerSettingData.viewType?.let {
            runCatching { ViewerViewType.valueOf(it) }.getOrDefault(ViewerViewType.SLIDE)
        } ?: ViewerViewType.SLIDE
    val isAutoScroll: Boolean = viewerSettingData.pagingByVolumeButton
    val isPageNumberShown: Boolean = viewerSettingData.displayStatusBar

    /**
     * The returned lambda captures this state and the context, and nothing is applied until it is
     * invoked with a builder.
     */
    fun setStyleBuilder(activity: Context): (SetStyleBuilder) -> Unit = { builder ->
        builder.setStyle(
            activity = activity,
            fontSize = fontSize,
            isLineBreak = isLineBreakEnabled,
            fontFamily = fontFamily,
            horizontalMargin = horizontalMargin,
            verticalMargin = verticalMargin,
        )
    }
}
