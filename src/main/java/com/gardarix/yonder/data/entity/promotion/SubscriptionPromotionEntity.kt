/*
 * Serializable wrapper whose single result field is optional and falls back to null when absent.
 */
package com.gardarix.yonder.data.entity.promotion

import kotlinx.serialization.Serializable

@Serializable
data class SubscriptionPromotionEntity(
    val result: Result? = null,
)
