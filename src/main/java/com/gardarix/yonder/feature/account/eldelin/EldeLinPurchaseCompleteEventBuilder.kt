/*
 * Sets up an EventLoggerBuilder for the general purchase-complete event, pairing its details with
 * its destination list.
 */
package com.gardarix.yonder.feature.account.eldelin

import app.eldelin.CoinPurchasePipeData
import com.gardarix.yonder.eventlog.core.EventLoggerBuilder

internal class EldeLinPurchaseCompleteEventBuilder(
        private val data: CoinPurchasePipeData,
) : (EventLoggerBuilder) -> Unit {
    override fun invoke(logEvent: EventLoggerBuilder) {
        // The purchase data is held by the details object and read only when that initializer
        // runs.
        logEvent.eventInit = EldeLinPurchaseCompleteEventDetails(data)
        logEvent.addReceivers(EldeLinPurchaseCompleteDestinations)
    }
}
