/*
 * Describes one editor-recommended title, with its thumbnail, badges and main genre, for
 * kotlinx.serialization to decode.
 */
package com.gardarix.yonder.data.entity.home

import com.gardarix.yonder.data.entity.common.GenreEntity
import com.gardarix.yonder.data.entity.common.ThumbnailEntity
import kotlinx.serialization.Serializable

/**
 * Both badge lists fall back to empty when their keys are missing from the input.
 */
@Serializable
data class EditorsRecommendationItemEntity(
    val id: Long,
    val name: String,
    val thumbnail: ThumbnailEntity,
    val stateBadges: List<String> = emptyList(),
    val promotionBadges: List<String> = emptyList(),
    val mainGenre: GenreEntity
)
