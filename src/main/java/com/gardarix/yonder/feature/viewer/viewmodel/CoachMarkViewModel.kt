/*
 * Exposes whether the viewer's coach mark has been shown as a Boolean stream and records that it
 * was shown. The flag comes from the delegating use case's flow, where a null result counts as
 * false, and the write goes through a separate use case.
 */
package com.gardarix.yonder.feature.viewer.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.gardarix.yonder.domain.model.getDataOrNull
import com.gardarix.yonder.domain.usecase.viewer.SetCoachMarkUseCase
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import usecases.DelegatingUseCase

class CoachMarkViewModel internal constructor(
    viewerEpisodeUseCase: DelegatingUseCase,
    private val coachMarkShownUseCase: SetCoachMarkUseCase,
) : ViewModel() {

    /**
     * Eager sharing starts collecting as soon as the view model is built. A replay of one gives a
     * late collector the latest flag at once.
     */
    val isCoachMarkShown: SharedFlow<Boolean> =
        viewerEpisodeUseCase.createFlow(Unit)
            .map { result -> result.getDataOrNull() as Boolean? ?: false }
            .shareIn(viewModelScope, started = SharingStarted.Eagerly, replay = 1)

    fun markCoachMarkShown() {
        // The write runs in viewModelScope, so it is cancelled if the view model is cleared before
        // it finishes.
        viewModelScope.launch {
            coachMarkShownUseCase(Unit)
        }
    }
}
