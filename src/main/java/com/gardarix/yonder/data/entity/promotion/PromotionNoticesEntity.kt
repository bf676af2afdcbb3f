/*
 * Holds plain-text notice descriptions together with one shared background color string.
 */
package com.gardarix.yonder.data.entity.promotion

import kotlinx.serialization.Serializable

@Serializable
data class PromotionNoticesEntity(
    val descriptions: List<String>,
    val backgroundColor: String,
)
