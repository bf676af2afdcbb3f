/*
 * Unwraps the loaded end view data with getDataOrThrow and returns its active mission promotion
 * key.
 */
package com.gardarix.yonder.feature.viewer.viewmodel

import com.gardarix.yonder.domain.model.DataResult
import com.gardarix.yonder.domain.model.getDataOrThrow
import viewer.EndViewData

internal fun activePromotionMissionKey(
    result: DataResult<EndViewData>,
): String {
    return result.getDataOrThrow().activeMissionPromotionKey
}
