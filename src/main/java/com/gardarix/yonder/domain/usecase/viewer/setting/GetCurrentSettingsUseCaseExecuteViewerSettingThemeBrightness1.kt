/*
 * Packs the theme name, brightness level and auto-brightness flag, unchanged, into the
 * ViewerSettingThemeBrightnessData that GetCurrentSettingsUseCaseExecute1 takes as its first
 * argument.
 */
package com.gardarix.yonder.domain.usecase.viewer.setting

internal class GetCurrentSettingsUseCaseExecuteViewerSettingThemeBrightness1 :
    suspend (String, Float, Boolean) -> GetCurrentSettingsUseCase.ViewerSettingThemeBrightnessData {
    override suspend fun invoke(
        theme: String,
        brightness: Float,
        brightnessAuto: Boolean,
    ): GetCurrentSettingsUseCase.ViewerSettingThemeBrightnessData =
        GetCurrentSettingsUseCase.ViewerSettingThemeBrightnessData(
            theme = theme,
            brightness = brightness,
            brightnessAuto = brightnessAuto,
        )
}
