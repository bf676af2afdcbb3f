/*
 * Carries a promotion key as pipeline input by implementing PipeInput.
 */
package app.viewer.benefit

import com.gardarix.yonder.domain.usecase.common.pipeline.PipeInput

data class PromotionPipeData(
    val promotionKey: PromotionKey,
) : PipeInput
