/*
 * Turns a chosen episode id into toolbar rows for its episode list and relays row clicks as
 * navigation events. setEpisodeId writes the id into a state flow. getEpisodeUiStateList maps each
 * non-null id through the use case and marks the row with that id as checked. Each row's click
 * emits a NavigateEpisode event that collectors read from navigationEventsFlow. The list flow
 * emits nothing until setEpisodeId has been called.
 */
package com.gardarix.yonder.feature.viewer.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.gardarix.yonder.domain.model.DataResult
import com.gardarix.yonder.domain.model.mapData
import com.gardarix.yonder.domain.usecase.viewer.GetEpisodeListUseCase
import com.gardarix.yonder.feature.viewer.uistate.EpisodeUiState
import com.gardarix.yonder.feature.viewer.uistate.ViewerNavigation
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.model.EpisodeId

public class ToolbarViewModel(private val episodeListUseCase: GetEpisodeListUseCase) : ViewModel() {
    /**
     * With no replay and no buffer, emit waits for the current collectors, and an event sent while
     * nothing collects is dropped.
     */
    private val navigationEvents: MutableSharedFlow<ViewerNavigation> = MutableSharedFlow()

    public val navigationEventsFlow: SharedFlow<ViewerNavigation> = navigationEvents.asSharedFlow()

    /**
     * Stays null until setEpisodeId runs, and StateFlow skips equal values, so setting the same id
     * again does not reload the list.
     */
    private val episodeId: MutableStateFlow<Long?> = MutableStateFlow(null)

    /**
     * Each call returns a fresh flow, so each collector runs the use case on its own. As an
     * example, episode no 3 with a null name gets the title "3 ", which trimEnd turns into "3".
     */
    public fun getEpisodeUiStateList(): Flow<DataResult<List<EpisodeUiState>>> =
        episodeId.filterNotNull().map { id ->
            episodeListUseCase(EpisodeId(id))
                .mapData { list ->
                    list.map { episode ->
                        EpisodeUiState(
                            id = episode.id,
                            title = "${episode.no} ${episode.name.orEmpty()}".trimEnd(),
                            isChecked = episode.id == id,
                            onClick = ::navigateEpisode,
                        )
                    }
                }
        }

    /**
     * Launching in viewModelScope lets this non-suspending click callback call the suspending
     * emit.
     */
    private fun navigateEpisode(episodeId: Long): Job =
        viewModelScope.launch {
            navigationEvents.emit(ViewerNavigation.NavigateEpisode(episodeId))
        }

    public fun setEpisodeId(value: Long) {
        viewModelScope.launch {
            episodeId.value = value
        }
    }
}
