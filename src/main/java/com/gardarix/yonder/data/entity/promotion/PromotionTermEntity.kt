/*
 * Serializable promotion term that pairs a required header with a list of
 * FontColorReplaceDataEntity description pieces.
 */
package com.gardarix.yonder.data.entity.promotion

import com.gardarix.yonder.data.entity.common.FontColorReplaceDataEntity
import kotlinx.serialization.Serializable

@Serializable
data class PromotionTermEntity(
    val header: String,
    val styledDescription: List<FontColorReplaceDataEntity>,
)
