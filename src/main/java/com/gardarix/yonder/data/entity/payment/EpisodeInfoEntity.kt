/*
 * Serializable description of one episode with its title, genres, free flag, optional DRM file URL
 * and size, and an optional rights entry.
 */
package com.gardarix.yonder.data.entity.payment

import com.gardarix.yonder.data.entity.common.EpisodeUserRightEntity
import com.gardarix.yonder.data.entity.common.GenreEntity
import kotlinx.serialization.Serializable

/**
 * No property has a default value, so with the default Json settings decoding needs every key
 * present, including the nullable ones.
 */
@Serializable
data class EpisodeInfoEntity(
    val id: Long,
    val no: String,
    val order: Int,
    val name: String?,
    val titleId: Long,
    val titleName: String,
    val titleThumbnailUrl: String,
    val mainGenre: GenreEntity,
    val subGenres: List<GenreEntity>,
    val serviceDate: Long,
    val isFree: Boolean,
    val drmFileUrl: String?,
    val drmFileSize: Long?,
    val right: EpisodeUserRightEntity?,
)
