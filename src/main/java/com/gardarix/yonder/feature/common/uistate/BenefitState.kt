/*
 * The read-only fields a benefit row is drawn from, badges and thumbnail included.
 */
package com.gardarix.yonder.feature.common.uistate

import app.model.Thumbnail

/**
 * Read-only view of one benefit shown in a list.
 */
interface BenefitState {
	val promotionBadge: PromotionBadge

	val label: String

	val genreId: Long

	val titleName: String

	val category: Thumbnail

	val titleId: Long

	val subtitle: String

	val stateBadge: StateBadge
}
