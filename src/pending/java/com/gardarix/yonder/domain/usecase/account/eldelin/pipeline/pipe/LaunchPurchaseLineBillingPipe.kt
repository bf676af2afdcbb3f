/*
 * Launches LINE billing for the state's product, but only when the state is marked LINE; otherwise
 * the state passes through unchanged. The returned status is turned into an exception against the
 * current state. Three CoinPurchaseException kinds abort the pipeline by being thrown. A
 * LineBillingException is logged and stored on the state for a later pipe, and no exception leaves
 * the state as it was.
 */
package com.gardarix.yonder.domain.usecase.account.eldelin.pipeline.pipe

import com.gardarix.yonder.domain.usecase.account.eldelin.pipeline.CoinPurchaseException
import com.gardarix.yonder.domain.usecase.common.pipeline.Pipe

import fc.PurchaseState
import fd.CoinPurchasePresenter
import le.LineBillingException
import we.BillingLogger

class LaunchPurchaseLineBillingPipe(
    private val presenter: CoinPurchasePresenter,
) : Pipe<PurchaseState, PurchaseState> {
    /**
     * Must be assigned before process reaches the LineBillingException branch, or reading it
     * throws.
     */
    lateinit var logger: BillingLogger

    override suspend fun process(state: PurchaseState): PurchaseState {
        return if (state.isLINE) {
            // requireNotNull throws before billing is launched if the state has no developer
            // payload.
            val responseStatus = presenter.launchLineBilling(state.product.productId, requireNotNull(state.developerPayload))

            when (val exception = responseStatus.toException(state)) {
                is CoinPurchaseException.PlayStoreException,
                is CoinPurchaseException.RechargeRuntimeException,
                is CoinPurchaseException.NoOpException -> throw exception
                is LineBillingException -> {
                    logger.error("LineBilling>>LaunchPurchaseLineBillingStatePipe::processor BillingResponseStatus: $responseStatus, CoinPurchaseException: $exception")
                    state.copy(lineBillingException = exception)
                }
                null -> state
            }
        } else {
            state
        }
    }
}
