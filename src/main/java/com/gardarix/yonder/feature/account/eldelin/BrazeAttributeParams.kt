/*
 * Builds a one-entry params map whose purchased coin tier value is the ticket id of the purchased
 * tier.
 */
package com.gardarix.yonder.feature.account.eldelin

import app.eldelin.CoinPurchasePipeData

internal class BrazeAttributeParams(private val data: CoinPurchasePipeData) : Function0<Map<String, Any>> {
    override fun invoke(): Map<String, Any> {
        val coinTicketId = data.coinTier.coinTicketId
        return mapOf("purchased_coin_tier" to coinTicketId)
    }
}
