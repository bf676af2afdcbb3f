/*
 * Serializable record of one item with an id, name, thumbnail, badge lists and main genre.
 */
package com.gardarix.yonder.data.entity.home

import com.gardarix.yonder.data.entity.common.GenreEntity
import com.gardarix.yonder.data.entity.common.ThumbnailEntity
import kotlinx.serialization.Serializable

/**
 * Absent badge lists decode as empty; absent id, name, thumbnail or mainGenre make decoding fail.
 */
@Serializable
data class HomeSubGenreItemEntity(
    val id: Long,
    val name: String,
    val thumbnail: ThumbnailEntity,
    val stateBadges: List<String> = emptyList(),
    val promotionBadges: List<String> = emptyList(),
    val mainGenre: GenreEntity,
)
