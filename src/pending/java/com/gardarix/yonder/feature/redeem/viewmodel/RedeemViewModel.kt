package com.gardarix.yonder.feature.redeem.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.gardarix.yonder.domain.model.ApiResult
import com.gardarix.yonder.domain.usecase.config.ConfigUseCase
import redeem.RedeemUseCase
import state.RedeemEvent
import state.RedeemState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import pipe.PipeData
import response.extractData
import response.toResponseFlow

/**
 * ViewModel for the Redeem screen. Handles user input, redeem actions, and data fetching.
 */
class RedeemViewModel(
    private val redeemUseCase: RedeemUseCase,
    config: ConfigUseCase,
) : ViewModel() {

    /**
     * Flow of redeem screen events (confirmation, completion and errors).
     */
    private val _events = MutableSharedFlow<RedeemEvent>()
    /**
     * MutableSharedFlow with no replay: an event emitted while nobody collects suspends nothing
     * and is dropped, so screens must be collecting to see it.
     */
    val eventFlow = _events.asSharedFlow()

    /**
     * The current UI state for the redeem screen.
     *
     * It starts as the default `RedeemState.Input()` and holds either the entered code (`Input`)
     * or a failed redemption (`Failure`).
     *
     * The state is exposed as a `StateFlow` via `uiStateFlow` to observe its changes outside the ViewModel.
     */
    private val _uiState = MutableStateFlow<RedeemState>(RedeemState.Input())
    val uiStateFlow = _uiState.asStateFlow()

    /**
     * Pipe data received from a successful redemption; null until then.
     */
    private val _action = MutableStateFlow<PipeData?>(null)
    val actionFlow = _action.asStateFlow()

    /**
     * Data extracted from the observed config results, shared while subscribed and replaying the latest value.
     */
    val redeemFlow = config.observe(Unit)
        .toResponseFlow()
        .map { config -> config.extractData() }
        .shareIn(
            scope = viewModelScope, started = SharingStarted.WhileSubscribed(), replay = 1
        )

    /**
     * Replaces any Failure state with a fresh Input, clearing the shown error as soon as the code
     * is edited.
     */
    fun setRedeemCode(redeemCode: String) = viewModelScope.launch {
        _uiState.value = RedeemState.Input(redeemCode)
    }

    fun confirm() = viewModelScope.launch {
        _events.emit(RedeemEvent.Confirm)
    }

    fun fetchRedeemData() = viewModelScope.launch {
        // Reads whatever code the current state holds, whether Input or Failure, so a retry after
        // a failure resends the same code.
        val code = _uiState.value.code
        when (val result = redeemUseCase(RedeemUseCase.Params(code = code))) {
            is ApiResult.Success -> {
                when (val data = result.data) {
                    is PipeData.CoinPurchasePipeData -> {
                        // Set before Completed is emitted, so a collector reacting to the event
                        // already finds the pipe data in actionFlow.
                        _action.value = data
                        _events.emit(RedeemEvent.Completed)
                    }

                    is PipeData.Failure -> {
                        // Keeps the code the user entered so the failure state can still show it
                        // alongside the error.
                        _uiState.value = RedeemState.Failure(_uiState.value.code, data.error)
                    }

                    else -> {}
                }
            }

            is ApiResult.Error -> {
                // Transport or API errors go out as a one-shot event and leave the UI state
                // unchanged.
                _events.emit(RedeemEvent.ShowError(result.error))
            }

            else -> {}
        }
    }
}
