/*
 * Passes coin purchase data through the injected retry pipeline and returns the result, with a
 * debug log at the start and after the result.
 */
package com.gardarix.yonder.domain.usecase.account.eldelin

import auth.model.AuthUser
import app.eldelin.CoinPurchasePipeData
import com.gardarix.yonder.domain.core.SuspendableUseCase
import com.gardarix.yonder.domain.usecase.common.pipeline.Pipeline

class StartEldeLinRetryPipelineUseCase(val pipeline: Pipeline<CoinPurchasePipeData, CoinPurchasePipeData>) : SuspendableUseCase<Any?, Any?>() {
    suspend fun execute(pipeData: CoinPurchasePipeData): CoinPurchasePipeData {
        logger.logDebug("start.")
        // The result is logged inside apply, which hands the same object back to the caller.
        return pipeline.run(pipeData).apply {
            logger.logDebug("result emit. $this")
        }
    }

    /**
     * The AuthUser is ignored, and any params that are not CoinPurchasePipeData fail the cast with
     * ClassCastException.
     */
    override suspend fun execute(user: AuthUser, params: Any?): Any? = execute(params as CoinPurchasePipeData)
}
