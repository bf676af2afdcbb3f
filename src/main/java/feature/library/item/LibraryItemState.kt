/*
 * UI state of one library row; dateType picks which date the row shows, if any.
 */
package feature.library.item

import com.gardarix.yonder.feature.common.uistate.PromotionBadge
import com.gardarix.yonder.feature.common.uistate.StateBadge

/**
 * Every field has a default, so an empty instance can be built before data arrives.
 */
data class LibraryItemState(
    val thumbnail: String = "",
    val promotionBadge: PromotionBadge = PromotionBadge.NONE,
    val title: String = "",
    val stateBadge: StateBadge = StateBadge.NONE,
    val genreList: List<String> = emptyList(),
    val dateType: DateType = DateType.Default,
    val episodeCount: Int = 0,
) {

    /**
     * Sealed, so a when over DateType can cover all four cases without an else branch.
     */
    sealed class DateType {
        object Default : DateType()

        /**
         * Updated and Purchased each hold a single time in milliseconds; as data classes, two of
         * them are equal when their times match.
         */
        data class Updated(
            val timeMillis: Long,
        ) : DateType()

        /**
         * Viewed keeps the current time alongside the view time so elapsed time can be computed at
         * render.
         */
        data class Viewed(
            val viewedAt: Long,
            val currentTime: Long,
        ) : DateType()

        data class Purchased(
            val timeMillis: Long,
        ) : DateType()
    }
}
