/*
 * Loads a coin package once at construction and maps the load result into an EldeLinState for the
 * screen. A package with coins or a special coin gives Success, an empty one gives Closed, and
 * errors map by exception type. Purchases are passed on as events: startPurchase publishes one,
 * and retryPurchase re-sends the last published purchase through a second flow. setResult
 * publishes purchase outcomes, and isLoading follows whether the latest outcome is Loading.
 */
package com.gardarix.yonder.feature.account.eldelin

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.eldelin.CoinPurchasePipeData
import app.eldelin.EldeLinPackage
import com.gardarix.yonder.domain.exception.auth.SignUpRequiredException
import com.gardarix.yonder.domain.exception.common.TermsAgreementRequiredException
import com.gardarix.yonder.domain.exception.common.UnauthorizedException
import com.gardarix.yonder.domain.model.DataResult
import com.gardarix.yonder.domain.model.getError
import com.gardarix.yonder.domain.usecase.account.eldelin.EldeLinUseCase
import com.gardarix.yonder.feature.common.mapToEvent
import java.io.IOException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class EldeLinViewModel(
    private val eldeLinPackageUseCase: EldeLinUseCase,
) : ViewModel() {

    /**
     * Null until the first fetch completes; uiState's else branch shows null as Loading.
     */
    private val resultState =
        MutableStateFlow<DataResult<EldeLinPackage>?>(null)

    /**
     * replay = 1 keeps the latest started purchase in replayCache, which retryPurchase reads back.
     */
    private val purchaseFlow =
        MutableSharedFlow<CoinPurchasePipeData>(replay = 1)

    val purchaseEvents =
        purchaseFlow.asSharedFlow().mapToEvent()

    private val retryPurchaseFlow =
        MutableSharedFlow<CoinPurchasePipeData>(replay = 1)

    val retryEvents =
        retryPurchaseFlow.asSharedFlow().mapToEvent()

    var pendingPurchaseId: Long? = null

    /**
     * With no replay, results emitted while nothing collects are dropped.
     */
    private val resultFlow =
        MutableSharedFlow<DataResult<CoinPurchasePipeData>>()
    val resultSharedFlow = resultFlow.asSharedFlow()

    /**
     * WhileSubscribed(0) stops collecting as soon as the last collector leaves, so results emitted
     * in that gap never reach isLoading.
     */
    val isLoading: StateFlow<Boolean> =
        resultFlow
            .map { it is DataResult.Loading }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(0),
                initialValue = false,
            )

    val uiState: StateFlow<EldeLinState> =
        resultState
            .map { result ->
                when (result) {
                    is DataResult.Success -> {
                        val eldeLinPackage = result.data
                        // Anything to show counts as success; otherwise the shop is unavailable
                        if (eldeLinPackage.coinList.isNotEmpty() || eldeLinPackage.specialCoin != null) {
                            EldeLinState.Success(eldeLinPackage)
                        } else {
                            EldeLinState.Closed
                        }
                    }
                    is DataResult.Error -> when (val error = result.getError()) {
                        is SignUpRequiredException -> EldeLinState.Idle
                        is UnauthorizedException, is TermsAgreementRequiredException ->
                            EldeLinState.LogoutRequired(result.throwable)
                        is IOException -> EldeLinState.Empty
                        else -> EldeLinState.Closed
                    }
                    else -> EldeLinState.Loading
                }
            }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.Eagerly,
                initialValue = EldeLinState.Loading,
            )

    init {
        fetchEldeLinPackage()
    }

    /**
     * Also callable later to reload; resultState keeps the previous result until the new one
     * arrives.
     */
    fun fetchEldeLinPackage() {
        viewModelScope.launch {
            resultState.update {
                @Suppress("UNCHECKED_CAST")
                (eldeLinPackageUseCase(Unit) as DataResult<EldeLinPackage>)
            }
        }
    }

    /**
     * Launching lets callers publish without suspending; the emit itself waits for current
     * collectors.
     */
    fun setResult(result: DataResult<CoinPurchasePipeData>) {
        viewModelScope.launch {
            resultFlow.emit(result)
        }
    }

    fun startPurchase(coinPurchasePipeData: CoinPurchasePipeData) {
        viewModelScope.launch {
            purchaseFlow.emit(coinPurchasePipeData)
        }
    }

    fun retryPurchase() {
        viewModelScope.launch {
            // Does nothing if no purchase was ever started, since replayCache is then empty.
            val last = purchaseFlow.replayCache.firstOrNull() ?: return@launch
            retryPurchaseFlow.emit(last)
        }
    }
}
