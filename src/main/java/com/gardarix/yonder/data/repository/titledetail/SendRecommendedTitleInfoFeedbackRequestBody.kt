/*
 * Serializable request body pairing a seed title ID with a decision string.
 */
package com.gardarix.yonder.data.repository.titledetail

import kotlinx.serialization.Serializable

@Serializable
data class SendRecommendedTitleInfoFeedbackRequestBody(
    val seedTitleId: Long,
    val decision: String,
)
