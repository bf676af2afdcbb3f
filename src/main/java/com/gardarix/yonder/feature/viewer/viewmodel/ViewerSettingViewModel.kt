/*
 * Exposes the viewer's reading settings to the UI and passes setting changes on to use cases. The
 * current-settings use case feeds one shared flow. That flow is mapped to a UI state, or to null
 * when no data comes back, and every per-setting state flow is derived from it, so they all read
 * one upstream collection. Each loaded state also pushes its theme into a replaying flow exposed
 * as theme. Each setter launches its use case and returns at once. The exposed flows change only
 * when the settings flow emits again.
 */
package com.gardarix.yonder.feature.viewer.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.gardarix.yonder.domain.model.getDataOrNull
import com.gardarix.yonder.domain.usecase.viewer.setting.GetCurrentSettingsUseCase
import com.gardarix.yonder.domain.usecase.viewer.setting.SetViewerBrightnessAutoUseCase
import com.gardarix.yonder.domain.usecase.viewer.setting.SetViewerBrightnessUseCase
import com.gardarix.yonder.domain.usecase.viewer.setting.SetViewerDisplayStatsBarUseCase
import com.gardarix.yonder.domain.usecase.viewer.setting.SetViewerFontFamilyUseCase
import com.gardarix.yonder.domain.usecase.viewer.setting.SetViewerFontScaleUseCase
import com.gardarix.yonder.domain.usecase.viewer.setting.SetViewerLineHeightScaleUseCase
import com.gardarix.yonder.domain.usecase.viewer.setting.SetViewerPagingByVolumeButtonUseCase
import com.gardarix.yonder.domain.usecase.viewer.setting.SetViewerThemeUseCase
import com.gardarix.yonder.domain.usecase.viewer.setting.SetViewerViewTypeUseCase
import com.gardarix.yonder.feature.viewer.model.ViewerFontFamily
import com.gardarix.yonder.feature.viewer.model.ViewerTheme
import com.gardarix.yonder.feature.viewer.model.ViewerViewType
import com.gardarix.yonder.feature.viewer.uistate.ViewerSettingsDataUiState
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The current-settings use case is used only to build the settings flow, so it is not kept as a
 * property.
 */
class ViewerSettingViewModel internal constructor(
    getCurrentSettingsUseCase: GetCurrentSettingsUseCase,
    private val themeUseCase: SetViewerThemeUseCase,
    private val brightnessUseCase: SetViewerBrightnessUseCase,
    private val brightnessAutoUseCase: SetViewerBrightnessAutoUseCase,
    private val fontFamilyUseCase: SetViewerFontFamilyUseCase,
    private val fontScaleUseCase: SetViewerFontScaleUseCase,
    private val lineHeightScaleUseCase: SetViewerLineHeightScaleUseCase,
    private val viewTypeUseCase: SetViewerViewTypeUseCase,
    private val pagingByVolumeButtonUseCase: SetViewerPagingByVolumeButtonUseCase,
    private val displayStatsBarUseCase: SetViewerDisplayStatsBarUseCase
) : ViewModel() {

    /**
     * A failed or empty result becomes null, so subscribers can receive null. replay = 1 gives a
     * late subscriber the last state. Lazily starts the upstream at the first subscriber and keeps
     * it running until viewModelScope is cancelled.
     */
    internal val settings = getCurrentSettingsUseCase
        .createFlow(Unit)
        .map { it.getDataOrNull()?.let { data -> ViewerSettingsDataUiState(viewerSettingData = data) } }
        // Forward the theme of every loaded settings state to the theme flow
        .onEach {
            if (it != null) {
                settingsUpdates.emit(it.theme)
            }
        }
        .shareIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            replay = 1
        )

    /**
     * replay = 1 lets a collector that subscribes to theme after a settings emission still get the
     * latest theme.
     */
    private val settingsUpdates = MutableSharedFlow<ViewerTheme>(replay = 1)

    /**
     * This is a read-only view, so only the settings pipeline can publish themes.
     */
    val theme: Flow<ViewerTheme> = settingsUpdates.asSharedFlow()

    /**
     * filterNotNull skips failed loads, so the level keeps its previous value, or 0 before the
     * first successful load.
     */
    val fontScaleLevel = settings
        .filterNotNull()
        .map { it.fontScale.level }
        .stateIn(viewModelScope, SharingStarted.Lazily, 0)
    val lineHeightScaleLevel = settings
        .filterNotNull()
        .map { it.lineHeightScale.level }
        .stateIn(viewModelScope, SharingStarted.Lazily, 0)
    /**
     * The range also reads 0 until settings first load, so a consumer should not treat 0 as a real
     * range.
     */
    val fontScaleRange = settings
        .filterNotNull()
        .map { it.fontScale.range }
        .stateIn(viewModelScope, SharingStarted.Lazily, 0)
    val lineHeightScaleRange = settings
        .filterNotNull()
        .map { it.lineHeightScale.range }
        .stateIn(viewModelScope, SharingStarted.Lazily, 0)
    val displayStatusBar = settings
        .filterNotNull()
        .map { it.isAutoScroll }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * CONFLATED keeps only the newest undelivered event. An event sent while nothing collects
     * replaces the earlier one, and receiveAsFlow hands each event to a single collector.
     */
    internal val eventChannel = Channel<Any>(Channel.CONFLATED)
    val events = eventChannel.receiveAsFlow()

    val brightness = MutableStateFlow(0f)
    val brightnessAuto = MutableStateFlow(false)

    /**
     * The write runs in viewModelScope, so a call still suspended when the ViewModel is cleared is
     * cancelled.
     */
    fun setBrightness(brightness: Float) {
        viewModelScope.launch {
            brightnessUseCase(brightness)
        }
    }

    fun setBrightnessAuto(auto: Boolean) {
        viewModelScope.launch {
            brightnessAutoUseCase(auto)
        }
    }

    fun setDisplayStatusBar(enable: Boolean) {
        viewModelScope.launch {
            displayStatsBarUseCase(enable)
        }
    }

    /**
     * The use case receives the enum constant's name, so renaming a constant changes the string it
     * gets.
     */
    fun setFontFamily(family: ViewerFontFamily) {
        viewModelScope.launch {
            fontFamilyUseCase(family.name)
        }
    }

    /**
     * The level is passed on unchecked; nothing here compares it against fontScaleRange.
     */
    fun setFontScaleLevel(fontScaleLevel: Int) {
        viewModelScope.launch {
            fontScaleUseCase(fontScaleLevel)
        }
    }

    fun setLineHeightScaleLevel(lineHeightScaleLevel: Int) {
        viewModelScope.launch {
            lineHeightScaleUseCase(lineHeightScaleLevel)
        }
    }

    fun setPagingByVolumeButton(enable: Boolean) {
        viewModelScope.launch {
            pagingByVolumeButtonUseCase(enable)
        }
    }

    /**
     * The theme flow updates only after the settings flow emits the new state, not when this call
     * returns.
     */
    fun setTheme(theme: ViewerTheme) {
        viewModelScope.launch {
            themeUseCase(theme.name)
        }
    }

    fun setViewType(type: ViewerViewType) {
        viewModelScope.launch {
            viewTypeUseCase(type.name)
        }
    }
}
