/*
 * Turns a selected genre into a ranked title list for display, with the load state kept in a
 * separate flow. Setting selectedGenreFilter pushes the genre into a replaying shared flow.
 * rankingUiState restarts the use case's flow for each new genre through transformLatest, which
 * cancels the previous load. While rankingUiState is collected, each result is also copied into
 * uiState. refresh only calls the use case's updateTimestamp.
 */
package com.gardarix.yonder.feature.explore

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.explore3.RankingTitleUiState
import app.explore3.toExploreTitleUiState
import app.model.Title
import com.gardarix.yonder.domain.model.DataResult
import com.gardarix.yonder.domain.model.mapData
import com.gardarix.yonder.feature.common.view.toOutcomeUiState
import com.gardarix.yonder.feature.common.view.ViewState
import genre.Genre2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import usecase.SwitchingUseCase

class RankingTitleListViewModel(
  private val switchingUseCase: SwitchingUseCase,
) : ViewModel() {
  /**
   * With replay of 1, a collector that starts late still gets the latest genre; until the first
   * set, rankingUiState emits nothing.
   */
  private val genreFilterFlow: MutableSharedFlow<Genre2?> = MutableSharedFlow<Genre2?>(replay = 1)
  val genreFilterEvents: Flow<Genre2?> = genreFilterFlow

  var selectedGenreFilter: Genre2? = null
    set(value) {
      field = value
      // emit suspends, so the field changes at once but the flow sees the value later.
      viewModelScope.launch {
        genreFilterFlow.emit(value)
      }
    }

  // Reloads the ranking whenever the selected genre changes and mirrors each load state into uiState.
  val rankingUiState: Flow<RankingTitleUiState> = genreFilterEvents
    .transformLatest { genre ->
      val id: Long? = genre?.id
      // Ranks start at 1, so the third title in a list gets rank 3.
      emitAll(
        (switchingUseCase.createFlow(id) as Flow<DataResult<List<Title>>>)
          .onEach { result ->
            mutableUiState.value = result.toOutcomeUiState()
          }
          .map { result ->
            RankingTitleUiState(
              rankingTitle = result.mapData { titleList ->
                titleList.mapIndexed { index, title -> title.toExploreTitleUiState(rank = index + 1) }
              },
            )
          }
      )
    }

  /**
   * This is declared below rankingUiState, but it is only written when that flow is collected,
   * after construction. It shows the hidden state until the first result arrives.
   */
  private val mutableUiState: MutableStateFlow<ViewState> =
    MutableStateFlow<ViewState>(ViewState.HiddenState.instance)
  val uiState: StateFlow<ViewState> = mutableUiState.asStateFlow()

  /** Loads the ranking again for the current genre. */
  fun refresh() = switchingUseCase.updateTimestamp()
}
