/*
 * Describes one countdown deal entry decoded with kotlinx.serialization, nesting deal and genre
 * data.
 */
package com.gardarix.yonder.data.entity.home

import com.gardarix.yonder.data.entity.common.GenreEntity
import com.gardarix.yonder.data.entity.common.ThumbnailEntity
import kotlinx.serialization.Serializable

/**
 * Absent badge or sub-genre keys decode as empty lists, while a missing thumbnail, countdownDeal
 * or mainGenre fails decoding.
 */
@Serializable
data class CountdownDealItemEntity(
    val id: Long,
    val name: String,
    val thumbnail: ThumbnailEntity,
    val stateBadges: List<String> = emptyList(),
    val promotionBadges: List<String> = emptyList(),
    val countdownDeal: CountdownDealInfoEntity,
    val subGenres: List<GenreEntity> = emptyList(),
    val mainGenre: GenreEntity,
)
