/*
 * Holds one purchase-history row's values; the adapter compares them field by field, and turns a
 * null episodeNo or episodeCount into empty text or 0.
 */
package purchasehistory

import com.gardarix.yonder.domain.model.common.PurchaseType
import com.gardarix.yonder.domain.model.common.RightType

data class ChapterMeldeNexUiState(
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
    val purchaseUseCount: Int
)
