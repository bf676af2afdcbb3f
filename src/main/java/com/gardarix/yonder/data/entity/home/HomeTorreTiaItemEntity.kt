/*
 * Serializable item record with thumbnail, main genre and badge lists.
 */
package com.gardarix.yonder.data.entity.home

import com.gardarix.yonder.data.entity.common.GenreEntity
import com.gardarix.yonder.data.entity.common.ThumbnailEntity
import kotlinx.serialization.Serializable

@Serializable
data class HomeTorreTiaItemEntity(
    val id: Long,
    val name: String,
    val thumbnail: ThumbnailEntity,
    val stateBadges: List<String> = emptyList(),
    val promotionBadges: List<String> = emptyList(),
    val mainGenre: GenreEntity,
)
