/*
 * Builds one stream of a user's current viewer settings. It picks that user's settings repository,
 * then groups theme and brightness, font and line-height steps, and volume-paging and status-bar
 * flags into small holder classes. These are merged with font family and view type into a
 * ViewerSettingData, which is recomputed whenever any underlying setting flow emits.
 */
package com.gardarix.yonder.domain.usecase.viewer.setting

import auth.model.AuthUser
import com.gardarix.yonder.data.datasource.viewer.SpeedStepProvider
import com.gardarix.yonder.domain.core.FlowUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.filterNotNull
import viewer.SpeedStep
import viewer.ViewerSettingData

class GetCurrentSettingsUseCase(
    private val repositorySelector: ViewerSettingRepositorySelector,
    private val dataSource: SpeedStepProvider,
) : FlowUseCase<Unit, ViewerSettingData>() {
    override fun executeFlow(user: AuthUser, parameters: Unit): Flow<ViewerSettingData> = flow {
        // The repository is chosen inside the flow builder, so each new collector re-runs the
        // selection for the user's idNo.
        val repository = repositorySelector.selectRepository(user.idNo)
        // combine emits nothing until each of the three filtered sources has produced a non-null
        // value, then emits again on any later change using the latest of each.
        val viewerSettingThemeBrightness = combine(
            repository.getTheme().filterNotNull(),
            repository.getBrightness().filterNotNull(),
            repository.getBrightnessAuto().filterNotNull(),
            ::ViewerSettingThemeBrightnessData,
        )
        // Raw scale values are mapped to their steps before being exposed.
        val viewerSettingFontLineHeightScale = combine(
            repository.getFontScale().filterNotNull(),
            repository.getLineHeightScale().filterNotNull(),
        ) { fontScale, lineHeightScale ->
            ViewerSettingFontLineHeightScaleData(
                dataSource.stepForSpeed(fontScale),
                dataSource.stepForScale(lineHeightScale),
            )
        }
        val viewerSettingVolumeStatusBar = combine(
            repository.getPagingByVolumeButton().filterNotNull(),
            repository.getDisplayStatusBar().filterNotNull(),
            ::ViewerSettingVolumeStatusBarData,
        )
        // The order is themeBrightness, fontFamily, fontLineHeightScale, viewType,
        // volumeStatusBar, as GetCurrentSettingsUseCaseExecute1 takes them, so reordering the
        // arguments changes what each field holds.
        emitAll(combine(
            viewerSettingThemeBrightness,
            repository.getFontFamily().filterNotNull(),
            viewerSettingFontLineHeightScale,
            repository.getViewType().filterNotNull(),
            viewerSettingVolumeStatusBar,
            GetCurrentSettingsUseCaseExecute1(),
        ).filterNotNull())
    }

    /**
     * Holds the font and line-height settings as SpeedStep values rather than the raw values the
     * repository returns.
     */
    data class ViewerSettingFontLineHeightScaleData(
        val fontScale: SpeedStep,
        val lineHeightScale: SpeedStep,
    )

    data class ViewerSettingThemeBrightnessData(
        val theme: String,
        val brightness: Float,
        val brightnessAuto: Boolean,
    )

    data class ViewerSettingVolumeStatusBarData(
        val pagingByVolumeButton: Boolean,
        val displayStatus: Boolean,
    )
}
