/*
 * Pairs an episode's details with an optional purchase check and payment outcome, and decides from
 * them whether the episode is open at a given time.
 */
package payment

import com.gardarix.yonder.domain.model.common.RightType
import com.gardarix.yonder.domain.usecase.common.pipeline.PipeInput

data class InfoData(
    val episodeInfo: PaymentEpisodeInfo,
    val validation: PaymentValidation?,
    val paymentResult: PaymentResult?,
) : PipeInput {
    /**
     * A missing end date reads as 0, so such a right or payment result passes only when
     * epochMillis is 0 or less.
     */
    fun isAvailableAt(epochMillis: Long): Boolean =
        episodeInfo.isFree ||
            episodeInfo.userRight?.let { right ->
                right.rightType != RightType.NONE &&
                    (right.endDate ?: 0L) >= epochMillis
            } == true ||
            paymentResult?.let { rq ->
                rq.rightType != RightType.NONE &&
                    (rq.rightEndDateTime ?: 0L) >= epochMillis
            } == true
}
