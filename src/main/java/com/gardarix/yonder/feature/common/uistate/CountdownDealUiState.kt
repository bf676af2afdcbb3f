/*
 * Adapts a CountdownDealData to the BenefitState fields a view reads: title, thumbnail, genre name
 * and ids pass straight through, the label is the component type the caller supplies, and both
 * badges are picked from the data's name lists.
 */
package com.gardarix.yonder.feature.common.uistate

import app.model.CountdownDealData
import app.model.Thumbnail

data class CountdownDealUiState(
	val countdownDealData: CountdownDealData,
	val componentType: String
) : BenefitState {
	override val titleName: String get() = countdownDealData.titleName
	override val category: Thumbnail get() = countdownDealData.thumbnail
	override val subtitle: String get() = countdownDealData.genreName
	override val label: String get() = componentType
	/**
	 * freeEpisodeCount and leftDays are fixed when the object is built, while the getters read
	 * countdownDealData on every access.
	 */
	val freeEpisodeCount: Int = countdownDealData.countdownDealInfo.freeEpisodeCount
	val leftDays: Int = countdownDealData.countdownDealInfo.leftDays
	override val titleId: Long get() = countdownDealData.titleId
	override val genreId: Long get() = countdownDealData.genreId
	/**
	 * fromNames yields NONE when no listed name matches a badge constant.
	 */
	override val stateBadge: StateBadge get() = StateBadge.fromNames(countdownDealData.stateBadgeList)
	override val promotionBadge: PromotionBadge get() = PromotionBadge.fromNames(countdownDealData.promotionBadgeList)
}
