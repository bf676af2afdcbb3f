/*
 * Drives a code redemption screen: the entered code lives in a state flow, is submitted to the
 * redeem use case, and the outcome is split between one-off events and that state. A valid coin
 * state is stored and announced with a loading event, while an invalid one swaps the state for an
 * invalid result. fetchRedeemData submits whatever code the state holds when its coroutine runs.
 * Configuration comes separately, from the delegating use case's successful results.
 */
package com.gardarix.yonder.feature.promotion.redeem.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coins.CoinState
import app.model.AppConfiguration
import com.gardarix.yonder.domain.model.DataResult
import com.gardarix.yonder.domain.model.filterIsSuccess
import com.gardarix.yonder.domain.model.getDataOrThrow
import redeem.RedeemCodeUseCase
import redeem2.RedeemResult
import redeem2.RedeemState
import usecases.DelegatingUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

class RedeemViewModel(
    private val redeemUseCase: RedeemCodeUseCase,
    delegatingUseCase: DelegatingUseCase
) : ViewModel() {

    /**
     * Redeem states
     */
    private val events = MutableSharedFlow<RedeemState>()
    /**
     * With no replay or buffer, events emitted while nothing collects are dropped.
     */
    val sharedEvents = events.asSharedFlow()

    /**
     * Starts as a valid result built with the default code.
     */
    private val mutableState = MutableStateFlow<RedeemResult>(RedeemResult.RedeemValid())
    val state = mutableState.asStateFlow()

    /************** Data **************/
    private val result = MutableStateFlow<CoinState.ValidState?>(null)

    val resultFlow = result.asStateFlow()

    /**
     * Only success results pass, each cast to AppConfiguration; replay 1 gives late collectors the
     * latest value, and upstream runs only while subscribed.
     */
    val filteredResults: SharedFlow<AppConfiguration> = delegatingUseCase.createFlow(Unit).filterIsSuccess().map {
        it.getDataOrThrow() as AppConfiguration
    }.shareIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(),
        replay = 1
    )

    /**
     * Fetch redeem data
     */
    fun fetchRedeemData() {
        viewModelScope.launch {
            // This local result shadows the field of the same name.
            when (val result = redeemUseCase(RedeemCodeUseCase.RedeemCode(state.value.redeemCode))) {
                is DataResult.Success -> onSuccess(result.data)
                is DataResult.Error -> events.emit(RedeemState.Error(result.throwable))
                else -> {
                    // no-op loading
                }
            }
        }
    }

    /**
     * Handle on success
     * see [CoinState]
     */
    private suspend fun onSuccess(coinState: CoinState) {
        when (coinState) {
            is CoinState.ValidState -> {
                result.value = coinState
                events.emit(RedeemState.Loading)
            }

            is CoinState.InvalidState -> {
                // Keeps the submitted code alongside the message, so the entered text survives the
                // failure.
                mutableState.value =
                    RedeemResult.RedeemInvalid(state.value.redeemCode, coinState.message)
            }
        }
    }

    /**
     * Update redeem code
     */
    fun setRedeemCode(redeemCode: String) {
        viewModelScope.launch {
            mutableState.value = RedeemResult.RedeemValid(redeemCode)
        }
    }

    /**
     * Confirm redeem code
     */
    fun confirm() {
        viewModelScope.launch {
            events.emit(RedeemState.Idle)
        }
    }
}
