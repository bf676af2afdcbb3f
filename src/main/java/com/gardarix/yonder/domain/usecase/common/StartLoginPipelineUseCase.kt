/*
 * Runs the login pipeline as a suspendable use case and returns its output, with debug logs before
 * and after the run.
 */
package com.gardarix.yonder.domain.usecase.common

import auth.model.AuthUser
import com.gardarix.yonder.domain.core.SuspendableUseCase
import com.gardarix.yonder.domain.usecase.common.pipeline.NoPipeInput
import com.gardarix.yonder.domain.usecase.common.pipeline.Pipeline

class StartLoginPipelineUseCase(
    private val pipeline: Pipeline<NoPipeInput, NoPipeInput>,
) : SuspendableUseCase<NoPipeInput, NoPipeInput>() {
    override suspend fun execute(id: AuthUser, params: NoPipeInput): NoPipeInput {
        logger.logDebug("start.")
        // The result is logged through also, so the pipeline output is returned unchanged.
        return pipeline.run(params).also { logger.logDebug("result emit. $it") }
    }
}
