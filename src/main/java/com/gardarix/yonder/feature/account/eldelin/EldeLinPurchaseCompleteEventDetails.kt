/*
 * Fills an EventData.Builder for the general purchase-complete event, with its fixed name and
 * params from the purchase data.
 */
package com.gardarix.yonder.feature.account.eldelin

import app.eldelin.CoinPurchasePipeData
import com.gardarix.yonder.eventlog.core.EventData

internal class EldeLinPurchaseCompleteEventDetails(
        private val data: CoinPurchasePipeData,
) : (EventData.Builder) -> Unit {
    override fun invoke(event: EventData.Builder) {
        event.setName(EldeLinPurchaseCompleteName)
        // The params object carries the same purchase data given to this class.
        event.setParams(EldeLinPurchaseCompleteParams(data))
    }
}
