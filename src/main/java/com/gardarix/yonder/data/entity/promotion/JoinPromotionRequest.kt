/*
 * Serializable request body that pairs a promotion key with a device identifier.
 */
package com.gardarix.yonder.data.entity.promotion

import kotlinx.serialization.Serializable

@Serializable
data class JoinPromotionRequest(
    val promotionKey: String,
    val deviceId: String,
)
