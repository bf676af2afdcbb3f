/*
 * Describes one ranking entry as a serializable data class, with the same fields and defaults as
 * HomeSubGenreEntity.
 */
package com.gardarix.yonder.data.entity.home

import com.gardarix.yonder.data.entity.common.GenreEntity
import com.gardarix.yonder.data.entity.common.ThumbnailEntity
import kotlinx.serialization.Serializable

/**
 * Absent badge lists decode as empty, while a missing id, name, thumbnail or mainGenre makes
 * decoding fail.
 */
@Serializable
data class RankingDataEntity(
    val id: Long,
    val name: String,
    val thumbnail: ThumbnailEntity,
    val stateBadges: List<String> = emptyList(),
    val promotionBadges: List<String> = emptyList(),
    val mainGenre: GenreEntity,
)
