/*
 * Fills an EventData.Builder for the af_purchase event, giving it its fixed name and params built
 * from the purchase data.
 */
package com.gardarix.yonder.feature.account.eldelin

import app.eldelin.CoinPurchasePipeData
import com.gardarix.yonder.eventlog.core.EventData

internal class EldeLinPurchasedAppsflyerEventDetails(
        private val data: CoinPurchasePipeData,
) : (EventData.Builder) -> Unit {
    override fun invoke(event: EventData.Builder) {
        event.setName(EldeLinPurchasedAppsflyerName)
        // The params come from the same purchase data as this event's details.
        event.setParams(EldeLinPurchasedAppsflyerParams(data))
    }
}
