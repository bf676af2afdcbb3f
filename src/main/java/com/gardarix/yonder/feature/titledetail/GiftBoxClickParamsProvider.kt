/*
 * Builds the gift box click parameters from the common title detail parameters plus a pass count.
 */
package com.gardarix.yonder.feature.titledetail

import com.gardarix.yonder.feature.common.analytics.titleDetailParams
import com.gardarix.yonder.feature.titledetail.model.TitleDetailInfoUiState

internal class GiftBoxClickParamsProvider(
    val titleDetailUiState: TitleDetailInfoUiState,
): () -> Map<String, Any?> {
    override fun invoke(): Map<String, Any?> {
        return buildMap {
            putAll(titleDetailParams(titleDetailUiState.titleDetailInfo))
            // The value is null when promotion or gift box info is missing, and because it is put
            // after putAll, it replaces any value under the same key.
            put("pelsatro_get_amount_num", titleDetailUiState.titlePromotionInfo?.giftBoxInfo?.passCount)
        }
    }
}
