/*
 * Runs a coin purchase pipeline on the given data and returns its output, logging debug lines
 * before and after the run.
 */
package com.gardarix.yonder.domain.usecase.account.eldelin

import auth.model.AuthUser
import app.eldelin.CoinPurchasePipeData
import com.gardarix.yonder.domain.core.SuspendableUseCase
import com.gardarix.yonder.domain.usecase.common.pipeline.Pipeline

class StartEldeLinPipelineUseCase(val pipeline: Pipeline<CoinPurchasePipeData, CoinPurchasePipeData>) : SuspendableUseCase<Any?, Any?>() {
    suspend fun execute(pipeData: CoinPurchasePipeData): CoinPurchasePipeData {
        logger.logDebug("start.")
        // apply logs the pipeline result and returns that same object.
        return pipeline.run(pipeData).apply {
            logger.logDebug("result emit. $this")
        }
    }

    /**
     * The user is not used, and params must be CoinPurchasePipeData or the cast throws
     * ClassCastException.
     */
    override suspend fun execute(user: AuthUser, params: Any?): Any? = execute(params as CoinPurchasePipeData)
}
