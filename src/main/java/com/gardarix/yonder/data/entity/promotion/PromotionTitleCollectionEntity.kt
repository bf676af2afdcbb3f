/*
 * Serializable group of TitleEntity items tagged with a collection type; only the header may be
 * null.
 */
package com.gardarix.yonder.data.entity.promotion

import com.gardarix.yonder.data.entity.common.TitleEntity
import kotlinx.serialization.Serializable

@Serializable
data class PromotionTitleCollectionEntity(
    val header: String?,
    val items: List<TitleEntity>,
    val titleCollectionType: TitleCollectionTypeEntity,
)
