/*
 * Serializable record of a title's id, name and sub-genre names.
 */
package com.gardarix.yonder.data.entity.home

import kotlinx.serialization.Serializable

@Serializable
data class HomeFeaturedTitleRecommendingTitleEntity(
    val titleId: Long,
    val titleName: String,
    val subGenreNames: List<String>,
)
