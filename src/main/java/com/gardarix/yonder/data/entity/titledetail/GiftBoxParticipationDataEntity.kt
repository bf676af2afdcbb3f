/*
 * Serializable wrapper holding a single Long receiptDate as an immutable value.
 */
package com.gardarix.yonder.data.entity.titledetail

import kotlinx.serialization.Serializable

@Serializable
data class GiftBoxParticipationDataEntity(
    val receiptDate: Long,
)
