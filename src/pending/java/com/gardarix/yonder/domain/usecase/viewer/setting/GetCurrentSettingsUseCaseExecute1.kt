package com.gardarix.yonder.domain.usecase.viewer.setting

import viewer.ViewerSettingData

/**
 * Merges the three partial setting groups and the two font strings into one ViewerSettingData.
 */
internal class GetCurrentSettingsUseCaseExecute1 :
    suspend (GetCurrentSettingsUseCase.ViewerSettingThemeBrightnessData, String, GetCurrentSettingsUseCase.ViewerSettingFontLineHeightScaleData, String, GetCurrentSettingsUseCase.ViewerSettingVolumeStatusBarData) -> ViewerSettingData {
    /**
     * Both font arguments are Strings and lie next to each other in the parameter list, so passing
     * them in the wrong order still compiles. brightnessAuto is renamed to
     * followSystemBrightnessIsEnabled here.
     */
    override suspend fun invoke(
        themeBrightness: GetCurrentSettingsUseCase.ViewerSettingThemeBrightnessData,
        fontFamily: String,
        fontLineHeightScale: GetCurrentSettingsUseCase.ViewerSettingFontLineHeightScaleData,
        fontFamilyName: String,
        volumeStatusBar: GetCurrentSettingsUseCase.ViewerSettingVolumeStatusBarData,
    ): ViewerSettingData = ViewerSettingData(
        theme = themeBrightness.theme,
        brightness = themeBrightness.brightness,
        followSystemBrightnessIsEnabled = themeBrightness.brightnessAuto,
        fontFamily = fontFamily,
        fontScale = fontLineHeightScale.fontScale,
        lineHeightScale = fontLineHeightScale.lineHeightScale,
        fontFamilyName = fontFamilyName,
        pagingByVolumeButton = volumeStatusBar.pagingByVolumeButton,
        displayStatus = volumeStatusBar.displayStatus,
    )
}
