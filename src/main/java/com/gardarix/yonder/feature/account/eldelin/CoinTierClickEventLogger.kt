/*
 * Sets up a logger builder for a coin tier click, wiring in a click event builder over the same
 * flag and tier plus the click receivers.
 */
package com.gardarix.yonder.feature.account.eldelin

import app.eldelin.CoinTier
import com.gardarix.yonder.eventlog.core.EventLoggerBuilder

internal class CoinTierClickEventLogger(
    private val specialCoin: Boolean,
    private val coinTier: CoinTier,
) : Function1<EventLoggerBuilder, Unit> {
    override fun invoke(logEvent: EventLoggerBuilder) {
        logEvent.eventInit = CoinTierClickEventBuilder(specialCoin, coinTier)
        logEvent.addReceivers(CoinTierClickEventReceivers)
    }
}
