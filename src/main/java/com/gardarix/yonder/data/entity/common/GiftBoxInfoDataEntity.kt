/*
 * Holds a single optional gift box entity, with kotlinx serialization support.
 */
package com.gardarix.yonder.data.entity.common

import kotlinx.serialization.Serializable

@Serializable
data class GiftBoxInfoDataEntity(
    val giftBox: GiftBoxInfoEntity?,
)
