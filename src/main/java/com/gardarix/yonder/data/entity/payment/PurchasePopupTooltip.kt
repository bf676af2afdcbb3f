/*
 * Serializable wrapper holding a single FontColorReplaceDataEntity, with no other fields or
 * defaults.
 */
package com.gardarix.yonder.data.entity.payment

import com.gardarix.yonder.data.entity.common.FontColorReplaceDataEntity
import kotlinx.serialization.Serializable

@Serializable
data class PurchasePopupTooltip(
    val styledText: FontColorReplaceDataEntity,
)
