/*
 * Serializable record of whether a title with this id can be proposed, plus an optional, nullable
 * message.
 */
package com.gardarix.yonder.data.entity.viewer

import kotlinx.serialization.Serializable

@Serializable
data class SubscriptionProposalEntity(
  val titleId: Long,
  val canPropose: Boolean,
  val proposalMessage: String?,
)
