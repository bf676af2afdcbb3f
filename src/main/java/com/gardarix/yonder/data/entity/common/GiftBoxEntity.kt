/*
 * Serializable gift box state with no defaults, so decoding needs all three fields.
 */
package com.gardarix.yonder.data.entity.common

import kotlinx.serialization.Serializable

@Serializable
data class GiftBoxEntity(
    val giftBoxId: Long,
    val isReceived: Boolean,
    val voucherCount: Int,
)
