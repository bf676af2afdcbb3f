/*
 * Describes one serializable recommended title, nesting common genre and thumbnail entities; no
 * property has a default, so decoding needs every key.
 */
package com.gardarix.yonder.data.entity.titledetail

import com.gardarix.yonder.data.entity.common.GenreEntity
import com.gardarix.yonder.data.entity.common.ThumbnailEntity
import kotlinx.serialization.Serializable

@Serializable
data class RecommendedTitleEntity(
    val promotionBadges: List<String>,
    val subGenres: List<GenreEntity>,
    val synopsis: String,
    val thumbnail: ThumbnailEntity,
    val titleId: Long,
    val titleName: String,
    val recommendationId: Long,
)
