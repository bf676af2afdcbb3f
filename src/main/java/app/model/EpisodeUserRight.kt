package app.model

import com.gardarix.yonder.domain.model.common.RightType

/**
 * User right on an episode.
 *
 * @param rightType type of right: lent, bought, none
 */
data class EpisodeUserRight(
    val episodeId: Long,
    val purchaseNo: Long?,
    val startDate: Long?,
    val endDate: Long?,
    val rightType: RightType
)
