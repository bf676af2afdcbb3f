/*
 * Carries a featured card's image URL and a description that may be null.
 */
package com.gardarix.yonder.data.entity.home

import kotlinx.serialization.Serializable

@Serializable
data class HomeFeaturedTitleCardEntity(
    val cardImageUrl: String,
    val description: String?,
)
