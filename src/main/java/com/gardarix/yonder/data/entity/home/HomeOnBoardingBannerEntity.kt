/*
 * Serializable wrapper holding only the image URL of one banner.
 */
package com.gardarix.yonder.data.entity.home

import kotlinx.serialization.Serializable

@Serializable
data class HomeOnBoardingBannerEntity(
    val imageUrl: String,
)
