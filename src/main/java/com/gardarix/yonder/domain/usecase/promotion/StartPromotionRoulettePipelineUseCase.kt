/*
 * Runs the injected roulette pipeline on the given PromotionPipeData and returns the JoinPromotion
 * it produces, logging at debug level before and after. A null pipeline result is passed straight
 * back to the caller.
 */
package com.gardarix.yonder.domain.usecase.promotion

import auth.model.AuthUser
import app.viewer.benefit.JoinPromotion
import app.viewer.benefit.PromotionPipeData
import com.gardarix.yonder.domain.core.SuspendableUseCase
import com.gardarix.yonder.domain.usecase.common.pipeline.Pipeline

/**
 * Yonder 프로모션 룰렛 파이프라인을 실행한다.
 */
class StartPromotionRoulettePipelineUseCase(
    private val pipeline: Pipeline<PromotionPipeData, JoinPromotion?>
) : SuspendableUseCase<PromotionPipeData, JoinPromotion?>() {

    override suspend fun execute(user: AuthUser, parameters: PromotionPipeData): JoinPromotion? {
        return runPipeline(parameters)
    }

    /**
     * 파이프라인을 스타트한다.
     */
    private suspend fun runPipeline(initialInput: PromotionPipeData): JoinPromotion? {
        logger.logDebug("start.")
        // An exception from run skips the second log line and propagates out of execute.
        val result = pipeline.run(initialInput)
        logger.logDebug("result emit. $result")

        return result
    }
}
