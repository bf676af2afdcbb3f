/*
 * Copies a deal's id, title, thumbnail and countdown hours and minutes once, at construction, and
 * converts each badge with PromotionBadge.from.
 */
package com.gardarix.yonder.feature.countdowndeal.model

import android.content.Context
import com.gardarix.yonder.feature.common.uistate.PromotionBadge
import com.gardarix.yonder.feature.countdowndeal.R
import content.ThumbnailImage
import app.model.CountdownDealData

data class CountdownDealListItemDataUiState(
    val data: CountdownDealData
){

    val dealId: Long = data.dealId
    val title: String = data.title
    val thumbnail: ThumbnailImage = data.thumbnail
    val badges: List<PromotionBadge> = data.badges.map(PromotionBadge::from)
    val countdownHours: Int = data.countdown.hours
    val countdownMinutes: Int = data.countdown.minutes
    /**
     * Joins genre names using a separator from string resources. An empty genre list gives an
     * empty string.
     */
    fun genreString(context: Context): String {
        return data.genres.joinToString(
            separator = context.getString(R.string.countdown_deal_sub_genre_separator)
        ) { it.name }
    }
}
