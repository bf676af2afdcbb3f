/*
 * Passes payment screen requests and results from callers to observers as flows. start and
 * startOnExpired each publish an InitialData built from the two ids, setResult publishes a payment
 * result from which a loading flag is derived, and onClosedPaymentResultDialog signals that the
 * result dialog closed. Each public function emits inside viewModelScope, so pending emissions
 * stop when the ViewModel is cleared.
 */
package com.gardarix.yonder.feature.payment.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.gardarix.yonder.domain.model.DataResult
import com.gardarix.yonder.feature.common.mapToEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import payment.InfoData
import payment.InitialData

internal class PaymentViewModel : ViewModel() {
    // Replays the latest start request to collectors that subscribe later.
    private val _start = MutableSharedFlow<InitialData>(replay = 1)
    val start = _start.asSharedFlow().mapToEvent()

    /**
     * Same one-value replay as _start, but on a separate flow so that expired-payment starts reach
     * only their own collectors.
     */
    private val _startWhenPaymentExpired = MutableSharedFlow<InitialData>(replay = 1)
    val startWhenPaymentExpired = _startWhenPaymentExpired.asSharedFlow().mapToEvent()

    /**
     * With no replay or buffer, a result is dropped when no collector is active, and emit suspends
     * until every active collector takes it.
     */
    private val _paymentResult = MutableSharedFlow<DataResult<InfoData>>()
    val paymentResult = _paymentResult.asSharedFlow()
    /**
     * Starts as false and changes only for results emitted while it is being collected.
     */
    val isLoading = _paymentResult.map { it is DataResult.Loading }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), false)

    private val _closeDialog = MutableSharedFlow<Unit>()
    val closeDialog = _closeDialog.asSharedFlow()

    fun setResult(result: DataResult<InfoData>) {
        viewModelScope.launch {
            _paymentResult.emit(result)
        }
    }

    fun onClosedPaymentResultDialog() {
        viewModelScope.launch {
            _closeDialog.emit(Unit)
        }
    }

    fun start(
        titleId: Long,
        currentEpisodeId: Long,
    ) {
        viewModelScope.launch {
            _start.emit(InitialData(titleId, currentEpisodeId))
        }
    }

    fun startOnExpired(
        titleId: Long,
        currentEpisodeId: Long,
    ) {
        viewModelScope.launch {
            _startWhenPaymentExpired.emit(InitialData(titleId, currentEpisodeId))
        }
    }
}
