/*
 * Serializable bundle offer: the number of episodes it covers and its coin cost.
 */
package com.gardarix.yonder.data.entity.payment

import kotlinx.serialization.Serializable

@Serializable
data class PurchaseBundleEntity(
    val episodeCount: Int,
    val needCoinCount: Long,
)
