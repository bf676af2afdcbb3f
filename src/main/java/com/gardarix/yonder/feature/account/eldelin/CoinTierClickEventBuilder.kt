/*
 * Fills an event builder with the click event name and a params function carrying the special-coin
 * flag and the clicked tier.
 */
package com.gardarix.yonder.feature.account.eldelin

import app.eldelin.CoinTier
import com.gardarix.yonder.eventlog.core.EventData

internal class CoinTierClickEventBuilder(
    private val specialCoin: Boolean,
    private val coinTier: CoinTier,
) : Function1<EventData.Builder, Unit> {
    override fun invoke(event: EventData.Builder) {
        event.setName(CoinTierClickEventName)

        event.setParams(CoinTierClickEventParams(specialCoin, coinTier))
    }
}
