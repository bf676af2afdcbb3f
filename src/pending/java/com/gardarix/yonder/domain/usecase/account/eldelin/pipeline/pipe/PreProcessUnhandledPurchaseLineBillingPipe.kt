/*
 * Checks for an unhandled purchase before buying, unless the presenter already reports it handled.
 * A status with no exception clears unhandledPurchase, and an exception aborts the pipeline.
 */
package com.gardarix.yonder.domain.usecase.account.eldelin.pipeline.pipe

import com.gardarix.yonder.domain.usecase.common.pipeline.Pipe

import fc.PurchaseState
import fd.CoinPurchasePresenter

import kotlinx.coroutines.withTimeoutOrNull

class PreProcessUnhandledPurchaseLineBillingPipe(
    private val presenter: CoinPurchasePresenter,
) : Pipe<PurchaseState, PurchaseState> {
    override suspend fun process(state: PurchaseState): PurchaseState {
        return if (presenter.isHandled()) {
            state
        } else {
            // If the status takes longer than 10,000 ms, withTimeoutOrNull gives null and the
            // state is kept with unhandledPurchase untouched.
            when (val result = withTimeoutOrNull(10_000L) { presenter.getBillingStatus() }) {
                null -> state
                else -> {
                    when (val exception = result.toException(state)) {
                        null -> state.copy(unhandledPurchase = null)
                        else -> throw exception
                    }
                }
            }
        }
    }
}
