/*
 * Holds one front banner's id, image URL and landing scheme URL.
 */
package com.gardarix.yonder.data.entity.home

import kotlinx.serialization.Serializable

@Serializable
data class FrontBannerDataEntity(
    val bannerId: Long,
    val bannerImageUrl: String,
    val landingSchemeUrl: String
)
