/*
 * Builds one complete ViewerSettingData from three grouped settings objects plus the font family
 * and view type strings. Each field is copied across unchanged, so the grouped classes and
 * ViewerSettingData must gain matching fields together when a new setting is added.
 */
package com.gardarix.yonder.domain.usecase.viewer.setting

import viewer.ViewerSettingData

/**
 * The one renamed field is volumeStatusBar.displayStatus, which is written to displayStatusBar, so
 * a search for either name alone misses the other.
 */
internal class GetCurrentSettingsUseCaseExecute1 :
    suspend (GetCurrentSettingsUseCase.ViewerSettingThemeBrightnessData, String, GetCurrentSettingsUseCase.ViewerSettingFontLineHeightScaleData, String, GetCurrentSettingsUseCase.ViewerSettingVolumeStatusBarData) -> ViewerSettingData {
    /**
     * fontFamily and viewType are both Strings, so passing them in the wrong order still compiles.
     * The fields keep their names.
     */
    override suspend fun invoke(
        themeBrightness: GetCurrentSettingsUseCase.ViewerSettingThemeBrightnessData,
        fontFamily: String,
        fontLineHeightScale: GetCurrentSettingsUseCase.ViewerSettingFontLineHeightScaleData,
        viewType: String,
        volumeStatusBar: GetCurrentSettingsUseCase.ViewerSettingVolumeStatusBarData,
    ): ViewerSettingData = ViewerSettingData(
        theme = themeBrightness.theme,
        brightness = themeBrightness.brightness,
        brightnessAuto = themeBrightness.brightnessAuto,
        fontFamily = fontFamily,
        fontScale = fontLineHeightScale.fontScale,
        lineHeightScale = fontLineHeightScale.lineHeightScale,
        viewType = viewType,
        pagingByVolumeButton = volumeStatusBar.pagingByVolumeButton,
        displayStatusBar = volumeStatusBar.displayStatus,
    )
}
