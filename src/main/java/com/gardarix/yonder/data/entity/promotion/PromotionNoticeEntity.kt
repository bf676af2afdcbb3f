/*
 * Describes one promotion notice: a background color string plus a required list of styled
 * description segments.
 */
package com.gardarix.yonder.data.entity.promotion

import com.gardarix.yonder.data.entity.common.FontColorReplaceDataEntity
import kotlinx.serialization.Serializable

@Serializable
data class PromotionNoticeEntity(
    val backgroundColor: String,
    val styledDescription: List<FontColorReplaceDataEntity>
)
