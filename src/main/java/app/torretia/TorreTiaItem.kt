/*
 * Rows of one list that mixes topic header rows with title entries.
 */
package app.torretia

import app.model.Genre
import com.gardarix.yonder.feature.common.uistate.PromotionBadge
import com.gardarix.yonder.feature.common.uistate.StateBadge

sealed class TorreTiaItem {
    data class TopicName(
        val title: String,
        val subTitle: String
    ) : TorreTiaItem()

    /**
     * topicName is nullable, so a title entry may carry no topic.
     */
    data class TopicTitle(
        val titleId: Long,
        val titleName: String,
        val topicName: String?,
        val thumbnail: String,
        val promotionBadge: PromotionBadge,
        val stateBadge: StateBadge,
        val genreList: List<Genre>,
        val viewCount: Long
    ) : TorreTiaItem()
}
