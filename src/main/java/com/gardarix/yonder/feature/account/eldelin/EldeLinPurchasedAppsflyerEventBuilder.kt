/*
 * Sets up an EventLoggerBuilder for the af_purchase event by installing its details initializer
 * and its receiver list.
 */
package com.gardarix.yonder.feature.account.eldelin

import app.eldelin.CoinPurchasePipeData
import com.gardarix.yonder.eventlog.core.EventLoggerBuilder

internal class EldeLinPurchasedAppsflyerEventBuilder(
        private val data: CoinPurchasePipeData,
) : (EventLoggerBuilder) -> Unit {
    override fun invoke(logEvent: EventLoggerBuilder) {
        // The purchase data is held by the details object and read only when that initializer
        // runs.
        logEvent.eventInit = EldeLinPurchasedAppsflyerEventDetails(data)
        logEvent.addReceivers(EldeLinPurchasedAppsflyerDestinations)
    }
}
