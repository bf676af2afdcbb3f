/*
 * Holds one purchase record for a title's episode, with its right and purchase types, cancellation
 * and bundle flags, and counts; episode number and count may be null.
 */
package app.meldenex

import com.gardarix.yonder.domain.model.common.PurchaseType
import com.gardarix.yonder.domain.model.common.RightType

data class ChapterMeldeNexData(
    val titleId: Long,
    val titleName: String,
    val purchaseDate: Long,
    val rightType: RightType,
    val purchaseType: PurchaseType,
    val episodeNo: String?,
    val episodeName: String,
    val isCanceled: Boolean,
    val isBundle: Boolean,
    val episodeCount: Int?,
    val purchaseUseCount: Int,
)
