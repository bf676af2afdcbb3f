/*
 * Serializable record of one genre, carrying its thumbnail and scheme URLs.
 */
package com.gardarix.yonder.data.entity.home

import kotlinx.serialization.Serializable

@Serializable
data class HomeGenreDataEntity(
    val genreId: Long,
    val genreThumbnailUrl: String,
    val genreName: String,
    val genreSchemeUrl: String,
)
