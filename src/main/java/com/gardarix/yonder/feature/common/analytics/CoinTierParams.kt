package com.gardarix.yonder.feature.common.analytics

import app.eldelin.CoinTier

/**
 * Event parameters that describe a coin tier: its ticket, name, coin counts and price.
 */
fun CoinTier.coinTierParams(): Map<String, Any> =
    mapOf(
        "coin_ticket_id" to coinTicketId,
        "coin_name" to coinName,
        "issue_count" to issueCount,
        "bonus_count" to bonusCount,
        "price" to salePrice,
        "currency" to currency,
    )
