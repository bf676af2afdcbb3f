/*
 * Handles a LINE billing failure recorded by an earlier pipe; with none recorded, the state passes
 * through. Otherwise the user is asked whether to continue. On yes, the billing status is read
 * again and any exception it yields is thrown. On no, the pipeline is cancelled.
 */
package com.gardarix.yonder.domain.usecase.account.eldelin.pipeline.pipe

import com.gardarix.yonder.domain.usecase.common.pipeline.Pipe
import com.gardarix.yonder.domain.usecase.common.pipeline.exception.PipeCancelException

import fc.PurchaseState
import fd.CoinPurchasePresenter

class PostProcessUnhandledPurchaseLineBillingPipe(
    private val presenter: CoinPurchasePresenter,
) : Pipe<PurchaseState, PurchaseState> {
    override suspend fun process(state: PurchaseState): PurchaseState {
        return if (state.lineBillingException == null) {
            state
        } else {
            if (presenter.confirmContinue(requireNotNull(state.lineBillingException))) {
                when (val exception = presenter.getBillingStatus().toException(state)) {
                    null -> state
                    else -> throw exception
                }
            } else {
                // Carries the current state with the cancellation so the caller can see where the
                // pipeline stopped.
                throw PipeCancelException(state, "User canceled request")
            }
        }
    }
}
