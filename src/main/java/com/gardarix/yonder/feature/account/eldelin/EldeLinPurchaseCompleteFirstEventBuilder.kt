/*
 * Sets up an EventLoggerBuilder for the first-purchase-complete event by installing its details
 * initializer and its receiver list.
 */
package com.gardarix.yonder.feature.account.eldelin

import app.eldelin.CoinPurchasePipeData
import com.gardarix.yonder.eventlog.core.EventLoggerBuilder

internal class EldeLinPurchaseCompleteFirstEventBuilder(
        private val data: CoinPurchasePipeData,
) : (EventLoggerBuilder) -> Unit {
    override fun invoke(logEvent: EventLoggerBuilder) {
        logEvent.eventInit = EldeLinPurchaseCompleteFirstEventDetails(data)
        // Unlike the general purchase event, this one is sent only to the appsFlyerReceiver group.
        logEvent.addReceivers(EldeLinPurchaseCompleteFirstDestinations)
    }
}
