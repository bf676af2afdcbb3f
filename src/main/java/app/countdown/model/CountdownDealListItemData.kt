/*
 * Holds what one countdown deal list row shows: identity, name, thumbnail, badge texts, sub-genres
 * and the deal itself.
 */
package app.countdown.model

import app.model.CountdownDeal
import app.model.Genre
import app.model.Thumbnail

data class CountdownDealListItemData(
    val id: Long,
    val name: String,
    val thumbnail: Thumbnail,
    val stateBadges: List<String>,
    val promotionBadges: List<String>,
    val subGenres: List<Genre>,
    val countdownDeal: CountdownDeal
)
