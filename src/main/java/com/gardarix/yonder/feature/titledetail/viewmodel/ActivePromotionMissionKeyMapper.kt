package com.gardarix.yonder.feature.titledetail.viewmodel

import app.titledetail.TitleDetailInfo
import com.gardarix.yonder.domain.model.DataResult
import com.gardarix.yonder.domain.model.getDataOrNull

internal class ActivePromotionMissionKeyMapper {
    // Only the title detail decides the key; the subscription result is ignored.
    suspend operator fun invoke(
        titleDetailResult: DataResult<TitleDetailInfo>,
        @Suppress("UNUSED_PARAMETER") subscriptionResult: DataResult<Boolean>,
    ): String? {
        // Yields null when the title detail has no data or carries no active mission promotion
        // key.
        return titleDetailResult.getDataOrNull()?.activeMissionPromotionKey
    }
}
