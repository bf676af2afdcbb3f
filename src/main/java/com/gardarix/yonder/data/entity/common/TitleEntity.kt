/*
 * Holds one title's data as an immutable kotlinx-serializable data class, so a serializer can
 * encode it or rebuild it from input.
 */
package com.gardarix.yonder.data.entity.common

import com.gardarix.yonder.data.entity.titledetail.CountdownDealEntity
import kotlinx.serialization.Serializable

/**
 * Properties with defaults may be missing from decoded input and fall back to zero, empty, false
 * or NONE. Under default Json settings, mainGenre and the four nullable properties without
 * defaults must be present, though the nullable ones may be null.
 */
@Serializable
data class TitleEntity(
    val id: Long = 0,
    val thumbnail: ThumbnailEntity = ThumbnailEntity(),
    val name: String = "",
    val subGenres: List<GenreEntity> = emptyList(),
    val mainGenre: GenreEntity,
    val recentUpdatedDate: Long = 0,
    val publicationType: PublicationTypeEntity = PublicationTypeEntity.NONE,
    val stateBadges: List<String> = emptyList(),
    val promotionBadges: List<String> = emptyList(),
    val isCompleted: Boolean = false,
    val downloadCount: Long = 0,
    val recentPurchaseDate: Long?,
    val giftBox: GiftBoxEntity?,
    val countdownDeal: CountdownDealEntity?,
    val isPush: Boolean = false,
    val synopsis: String?,
)
