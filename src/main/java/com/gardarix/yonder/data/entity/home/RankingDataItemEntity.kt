/*
 * Same field set as HomeSubGenreItemEntity, but a distinct serializable type, so neither converts
 * to the other.
 */
package com.gardarix.yonder.data.entity.home

import com.gardarix.yonder.data.entity.common.GenreEntity
import com.gardarix.yonder.data.entity.common.ThumbnailEntity
import kotlinx.serialization.Serializable

/**
 * Only the two badge lists may be left out of the input; each then defaults to an empty list.
 */
@Serializable
data class RankingDataItemEntity(
    val id: Long,
    val name: String,
    val thumbnail: ThumbnailEntity,
    val stateBadges: List<String> = emptyList(),
    val promotionBadges: List<String> = emptyList(),
    val mainGenre: GenreEntity,
)
