/*
 * Serializable gift box details carrying a title id; decoding needs every field present.
 */
package com.gardarix.yonder.data.entity.common

import kotlinx.serialization.Serializable

@Serializable
data class GiftBoxInfoEntity(
    val titleId: Long,
    val giftBoxId: Long,
    val voucherCount: Int,
    val voucherIssued: Boolean,
)
