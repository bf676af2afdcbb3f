/*
 * Sets up a logger builder for a coin purchase attribute: its initializer is an attribute builder
 * over the same purchase data, and the attribute receivers are added.
 */
package com.gardarix.yonder.feature.account.eldelin

import app.eldelin.CoinPurchasePipeData
import com.gardarix.yonder.eventlog.core.EventLoggerBuilder

internal class BrazeAttributeLogger(private val data: CoinPurchasePipeData) :
    Function1<EventLoggerBuilder, Unit> {
    override fun invoke(logEvent: EventLoggerBuilder) {
        logEvent.eventInit = BrazeAttributeBuilder(data)
        logEvent.addReceivers(BrazeAttributeReceivers)
    }
}
