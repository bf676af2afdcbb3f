/*
 * Runs the injected pipeline on the initial data and returns its result, logging before and after.
 * Unlike the non-expired variant, no fallback exists here, so any pipeline exception reaches the
 * caller.
 */
package com.gardarix.yonder.domain.usecase.payment

import auth.model.AuthUser
import com.gardarix.yonder.domain.core.SuspendableUseCase
import com.gardarix.yonder.domain.usecase.common.pipeline.Pipeline
import payment.InfoData
import payment.InitialData

internal class StartExpiredPaymentPipelineUseCase(
    private val pipeline: Pipeline<InitialData, InfoData>
) : SuspendableUseCase<InitialData, InfoData>() {

    override suspend fun execute(user: AuthUser, param: InitialData): InfoData {
        logger.logDebug("start.")
        val result = pipeline.run(param)
        logger.logDebug("result emit. $result")
        return result
    }
}
