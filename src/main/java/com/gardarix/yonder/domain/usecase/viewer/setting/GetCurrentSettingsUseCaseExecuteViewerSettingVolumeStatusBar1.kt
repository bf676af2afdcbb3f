/*
 * Packs the volume-button paging flag and status-bar display flag, unchanged, into
 * ViewerSettingVolumeStatusBarData; both are Booleans, so swapped arguments still compile.
 */
package com.gardarix.yonder.domain.usecase.viewer.setting

internal class GetCurrentSettingsUseCaseExecuteViewerSettingVolumeStatusBar1 :
    suspend (Boolean, Boolean) -> GetCurrentSettingsUseCase.ViewerSettingVolumeStatusBarData {
    override suspend fun invoke(
        pagingByVolumeButton: Boolean,
        displayStatus: Boolean,
    ): GetCurrentSettingsUseCase.ViewerSettingVolumeStatusBarData =
        GetCurrentSettingsUseCase.ViewerSettingVolumeStatusBarData(
            pagingByVolumeButton = pagingByVolumeButton,
            displayStatus = displayStatus,
        )
}
