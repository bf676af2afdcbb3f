/*
 * Serializable pair of voucherCount and rightEndDate, both required and non-null when decoded.
 */
package com.gardarix.yonder.data.entity.rewards.giftbox

import kotlinx.serialization.Serializable

@Serializable
data class GiftBoxJoinResultEntity(
    val voucherCount: Int,
    val rightEndDate: Long,
)
