/*
 * Serializable pairing of a title id with a FeedbackTypeEntity value.
 */
package com.gardarix.yonder.data.entity.viewer

import kotlinx.serialization.Serializable

@Serializable
data class SubscriptionProposalResultEntity(
  val titleId: Long,
  val feedbackType: FeedbackTypeEntity,
)
