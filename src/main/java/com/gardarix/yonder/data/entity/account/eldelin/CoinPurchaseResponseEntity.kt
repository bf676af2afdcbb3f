/*
 * Serializable coin purchase reply carrying only a billing reserve sequence string.
 */
package com.gardarix.yonder.data.entity.account.eldelin

import kotlinx.serialization.Serializable

@Serializable
data class CoinPurchaseResponseEntity(
    val billingReserveSeq: String,
)
