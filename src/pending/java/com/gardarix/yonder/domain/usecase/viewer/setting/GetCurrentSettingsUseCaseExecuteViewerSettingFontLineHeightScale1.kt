/*
 * Builds ViewerSettingFontLineHeightScaleData from raw font and line-height values, running each
 * through the use case's dataSource converters instead of copying it, which is why it needs the
 * GetCurrentSettingsUseCase instance.
 */
package com.gardarix.yonder.domain.usecase.viewer.setting

internal class GetCurrentSettingsUseCaseExecuteViewerSettingFontLineHeightScale1(
    private val useCase: GetCurrentSettingsUseCase,
) : suspend (Float, Float) -> GetCurrentSettingsUseCase.ViewerSettingFontLineHeightScaleData {
    override suspend fun invoke(
        fontScale: Float,
        lineHeightScale: Float,
    ): GetCurrentSettingsUseCase.ViewerSettingFontLineHeightScaleData =
        GetCurrentSettingsUseCase.ViewerSettingFontLineHeightScaleData(
            fontScale = useCase.dataSource.toFontScale(fontScale),
            lineHeightScale = useCase.dataSource.toLineHeightScale(lineHeightScale),
        )
}
