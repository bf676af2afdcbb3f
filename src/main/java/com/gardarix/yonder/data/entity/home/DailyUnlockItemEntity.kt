/*
 * Describes one daily unlock entry decoded with kotlinx.serialization, with no deal or sub-genre
 * data.
 */
package com.gardarix.yonder.data.entity.home

import com.gardarix.yonder.data.entity.common.GenreEntity
import com.gardarix.yonder.data.entity.common.ThumbnailEntity
import kotlinx.serialization.Serializable

/**
 * Absent badge keys decode as empty lists, while thumbnail and mainGenre are required.
 */
@Serializable
data class DailyUnlockItemEntity(
    val id: Long,
    val name: String,
    val thumbnail: ThumbnailEntity,
    val stateBadges: List<String> = emptyList(),
    val promotionBadges: List<String> = emptyList(),
    val mainGenre: GenreEntity,
)
