/*
 * Describes one sub-genre item, with its thumbnail and main genre, as a data class that
 * kotlinx.serialization can encode and decode.
 */
package com.gardarix.yonder.data.entity.home

import com.gardarix.yonder.data.entity.common.GenreEntity
import com.gardarix.yonder.data.entity.common.ThumbnailEntity
import kotlinx.serialization.Serializable

/**
 * Absent badge lists decode as empty, while the other fields have no default and must be present.
 */
@Serializable
data class HomeSubGenreEntity(
    val id: Long,
    val name: String,
    val thumbnail: ThumbnailEntity,
    val stateBadges: List<String> = emptyList(),
    val promotionBadges: List<String> = emptyList(),
    val mainGenre: GenreEntity,
)
