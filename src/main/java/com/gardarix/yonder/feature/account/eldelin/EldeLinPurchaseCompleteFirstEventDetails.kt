/*
 * Fills an EventData.Builder for the first-purchase-complete event, with its fixed name and params
 * from the purchase data.
 */
package com.gardarix.yonder.feature.account.eldelin

import app.eldelin.CoinPurchasePipeData
import com.gardarix.yonder.eventlog.core.EventData

internal class EldeLinPurchaseCompleteFirstEventDetails(
        private val data: CoinPurchasePipeData,
) : (EventData.Builder) -> Unit {
    override fun invoke(event: EventData.Builder) {
        event.setName(EldeLinPurchaseCompleteFirstName)
        // The params are built from the same purchase data as this event's details.
        event.setParams(EldeLinPurchaseCompleteFirstParams(data))
    }
}
