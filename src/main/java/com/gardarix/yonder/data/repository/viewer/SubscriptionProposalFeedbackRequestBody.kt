/*
 * Serializable request body that carries a FeedbackTypeEntity in the feedbackType field for
 * subscription proposal feedback.
 */
package com.gardarix.yonder.data.repository.viewer

import com.gardarix.yonder.data.entity.viewer.FeedbackTypeEntity
import kotlinx.serialization.Serializable

@Serializable
data class SubscriptionProposalFeedbackRequestBody(
    val feedbackType: FeedbackTypeEntity,
)
