/*
 * Serializable request body naming the single coin ticket to buy.
 */
package com.gardarix.yonder.data.entity.account.eldelin

import kotlinx.serialization.Serializable

@Serializable
data class CoinPurchaseRequest(
    val coinTicketId: String,
)
