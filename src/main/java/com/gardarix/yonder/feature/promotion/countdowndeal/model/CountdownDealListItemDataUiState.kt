/*
 * Wraps a countdown deal list item for display, copying its id, name and thumbnail. Its badge name
 * lists are turned into StateBadge and PromotionBadge values once, when the object is built.
 */
package com.gardarix.yonder.feature.promotion.countdowndeal.model

import android.content.Context
import app.countdown.model.CountdownDealListItemData
import app.model.Thumbnail
import app.promotion.StringRes
import com.gardarix.yonder.feature.common.uistate.PromotionBadge
import com.gardarix.yonder.feature.common.uistate.StateBadge

data class CountdownDealListItemDataUiState(
    val data: CountdownDealListItemData,
) {

    val dealId: Long = data.id
    val title: String = data.name
    val dealStatus: Thumbnail = data.thumbnail

    val stateBadge: StateBadge = StateBadge.fromNames(list = data.stateBadges)
    val promotionBadge: PromotionBadge = PromotionBadge.fromNames(list = data.promotionBadges)

    /**
     * imageWidth and imageHeight take the deal's free episode count and days left unchanged.
     */
    val imageWidth: Int = data.countdownDeal.freeEpisodeCount
    val imageHeight: Int = data.countdownDeal.leftDays

    /**
     * Joins the sub-genre names with a localized separator, so an empty list gives an empty
     * string. For example, names A and B with separator S give "ASB".
     */
    fun genreString(context: Context): String {
        return data.subGenres.joinToString(
            separator = context.getString(StringRes.countdown_deal_sub_genre_separator),
        ) { it.name }
    }
}
