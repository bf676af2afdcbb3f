/*
 * Holds one countdown-deal title as a kotlinx-serializable record with its genres, badges,
 * download count and deal details.
 */
package com.gardarix.yonder.data.entity.common

import kotlinx.serialization.Serializable

/**
 * Only name and mainGenre lack defaults, so decoding fails without them; other missing fields
 * become zero, empty or NONE.
 */
@Serializable
data class CountdownDealTitleEntity(
    val id: Long = 0L,
    val thumbnail: ThumbnailEntity = ThumbnailEntity(),
    val name: String,
    val mainGenre: GenreEntity,
    val subGenres: List<GenreEntity> = emptyList(),
    val recentUpdatedDate: Long = 0L,
    val publicationType: PublicationTypeEntity = PublicationTypeEntity.NONE,
    val stateBadges: List<String> = emptyList(),
    val promotionBadges: List<String> = emptyList(),
    val isCompleted: Boolean = false,
    val downloadCount: Long = 0L,
    val countdownDeal: CountdownDealEntity = CountdownDealEntity(),
)
