/*
 * Loads the roulette promotion status for one key, turns it into UI state and exposes that state
 * together with event streams the screen reacts to. refresh takes the first result of the use case
 * flow and maps its data, attaching a click listener. Start clicks go to refreshRequestFlow and
 * every other state goes to reloadTriggerFlow. Join results come back through setPromotionResult,
 * which also drives isLoading. updateRouletteUiState replaces only the roulette part of an already
 * loaded state.
 */
package com.gardarix.yonder.feature.promotion.template.roulette.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.viewer.benefit.JoinPromotion
import app.viewer.benefit.PromotionKey
import app.viewer.benefit.PromotionPipeData
import com.gardarix.yonder.domain.model.DataResult
import com.gardarix.yonder.domain.model.getDataOrNull
import com.gardarix.yonder.domain.model.mapData
import com.gardarix.yonder.domain.usecase.promotion.GetPromotionRouletteStatusUseCase
import com.gardarix.yonder.feature.promotion.template.roulette.model.PromotionRouletteState
import com.gardarix.yonder.feature.promotion.template.roulette.model.PromotionTemplateRouletteUiState
import com.gardarix.yonder.feature.promotion.template.roulette.model.PromotionRouletteUiState
import com.gardarix.yonder.feature.promotion.template.roulette.model.toUiState
import com.gardarix.yonder.feature.promotion.template.roulette.model.toPromotionRouletteInfo
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class PromotionRouletteViewModel @AssistedInject constructor(
    @Assisted private val promotionKey: String,
    private val promotionUseCase: GetPromotionRouletteStatusUseCase,
) : ViewModel() {

    /**
     * Replay of one lets a collector that subscribes after a Start click still receive the latest
     * join request, and a resubscribing collector receives it again.
     */
    private val _refreshRequestFlow = MutableSharedFlow<PromotionPipeData>(replay = 1)
    val refreshRequestFlow = _refreshRequestFlow.asSharedFlow()

    /**
     * There is no replay, so a result emitted while nothing collects is not kept.
     */
    private val _resultEventFlow = MutableSharedFlow<DataResult<JoinPromotion>>()
    val resultEventFlow = _resultEventFlow.asSharedFlow()

    /**
     * This is true only while the last result emitted was Loading. It starts false and only
     * follows results while it has a subscriber.
     */
    val isLoading = _resultEventFlow.map { it is DataResult.Loading }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), false)

    /**
     * There is no replay, so a reload signal with no active collector is not kept.
     */
    private val _reloadTriggerFlow = MutableSharedFlow<Unit>()
    val reloadTriggerFlow = _reloadTriggerFlow.asSharedFlow()

    private val _uiStateFlow =
        MutableStateFlow<DataResult<PromotionRouletteUiState>>(DataResult.Loading)
    /**
     * Starts as Loading and mirrors the private state until refresh or updateRouletteUiState
     * emits.
     */
    val uiStateFlow =
        _uiStateFlow.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), DataResult.Loading)

    init {
        // Loading starts as soon as the view model is created, without waiting for the screen to
        // ask.
        refresh()
    }

    /**
     * Publishes the status flow's first result (the flow stays open for reloads, so it never
     * completes).
     */
    fun refresh() {
        // Each call launches its own coroutine, so with overlapping calls the one that emits last
        // sets the state.
        viewModelScope.launch {
            _uiStateFlow.emit(
                promotionUseCase.createFlow(PromotionKey(promotionKey))
                    .mapData {
                        // The data of a successful result is asserted non-null here; a null would
                        // throw inside this coroutine.
                        it!!.toPromotionRouletteInfo().toUiState(
                            clickListener = { uiState ->
                                viewModelScope.launch {
                                    // A click in the Start state asks for a join with this same
                                    // key, while a click in any other state only asks the screen
                                    // to reload.
                                    if (uiState is PromotionTemplateRouletteUiState.Start)
                                        _refreshRequestFlow.emit(PromotionPipeData(PromotionKey(promotionKey)))
                                    else
                                        _reloadTriggerFlow.emit(Unit)
                                }
                            },
                        )
                    }.first(),
            )
        }
    }

    /**
     * The result is forwarded as an event so the screen can react to it and isLoading can follow
     * it.
     */
    fun setPromotionResult(result: DataResult<JoinPromotion>) {
        viewModelScope.launch {
            _resultEventFlow.emit(result)
        }
    }

    fun updateRouletteUiState(state: PromotionRouletteState) {
        viewModelScope.launch {
            // Without loaded data (still loading or failed), the update is dropped rather than
            // queued.
            val currentState = _uiStateFlow.value.getDataOrNull() ?: return@launch

            // copy keeps every other field of the loaded state and swaps only the roulette part.
            _uiStateFlow.emit(
                DataResult.Success(
                    currentState.copy(
                        roulette = state,
                    ),
                ),
            )
        }
    }

    @AssistedFactory
    interface Factory {
        /**
         * The promotion key is supplied at creation time, while the use case comes from the
         * dependency graph.
         */
        fun create(promotionKey: String): PromotionRouletteViewModel
    }
}
