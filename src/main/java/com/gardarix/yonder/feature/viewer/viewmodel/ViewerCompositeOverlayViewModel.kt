/*
 * Carries two overlay signals to the UI. Balloon messages travel as strings through a conflated
 * channel. Episode-list visibility travels through a shared flow that setEpisodeListVisibility
 * feeds.
 */
package com.gardarix.yonder.feature.viewer.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

public class ViewerCompositeOverlayViewModel : ViewModel() {
    /**
     * Conflated, so only the newest balloon message survives until received, and each value goes to one
     * collector only.
     */
    internal val visibilityChannel: Channel<String> = Channel(capacity = Channel.CONFLATED)

    /**
     * Each message is received once, so several collectors split the values between them rather
     * than each seeing all of them.
     */
    public val visibilityEvents: Flow<String> = visibilityChannel.receiveAsFlow()

    /**
     * Without replay, a visibility change sent while no one collects is lost, and a late collector
     * does not learn the current state.
     */
    private val episodeListVisibilityEvents: MutableSharedFlow<Boolean> = MutableSharedFlow()

    public val episodeListVisible: SharedFlow<Boolean> = episodeListVisibilityEvents.asSharedFlow()

    public fun setEpisodeListVisibility(visible: Boolean) {
        viewModelScope.launch {
            episodeListVisibilityEvents.emit(visible)
        }
    }
}
