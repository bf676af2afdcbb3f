/*
 * Wraps a mission status under a data field that may be null.
 */
package com.gardarix.yonder.data.entity.promotion

import kotlinx.serialization.Serializable

@Serializable
data class PromotionMissionStatusResponse(val data: PromotionMissionStatusEntity?)
