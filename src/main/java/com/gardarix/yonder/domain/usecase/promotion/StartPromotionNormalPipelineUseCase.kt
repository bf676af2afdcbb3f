/*
 * Runs the injected pipeline on the given PromotionPipeData and returns its output, logging at
 * debug level before and after. The declared result is nullable, but runPipeline always returns a
 * non-null value.
 */
package com.gardarix.yonder.domain.usecase.promotion

import auth.model.AuthUser
import app.viewer.benefit.PromotionPipeData
import com.gardarix.yonder.domain.core.SuspendableUseCase
import com.gardarix.yonder.domain.usecase.common.pipeline.Pipeline

/**
 * Yonder 프로모션 참여반응 이벤트 파이프라인을 실행한다
 */
class StartPromotionNormalPipelineUseCase(
    private val pipeline: Pipeline<PromotionPipeData, PromotionPipeData>
) : SuspendableUseCase<PromotionPipeData, PromotionPipeData?>() {

    override suspend fun execute(user: AuthUser, parameters: PromotionPipeData): PromotionPipeData? {
        return runPipeline(parameters)
    }

    /**
     * 파이프라인을 스타트한다.
     */
    private suspend fun runPipeline(initialInput: PromotionPipeData): PromotionPipeData {
        logger.logDebug("start.")
        // If run throws, the second log line is skipped and the exception reaches the caller of
        // execute.
        val result = pipeline.run(initialInput)
        // The whole result is written to the debug log through its string form.
        logger.logDebug("result emit. $result")

        return result
    }
}
