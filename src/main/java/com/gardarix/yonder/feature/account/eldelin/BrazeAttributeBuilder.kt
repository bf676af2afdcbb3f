/*
 * Fills an event builder with the attribute type and a params function built from the purchase
 * data given at construction.
 */
package com.gardarix.yonder.feature.account.eldelin

import app.eldelin.CoinPurchasePipeData
import com.gardarix.yonder.eventlog.core.EventData

internal class BrazeAttributeBuilder(
    private val data: CoinPurchasePipeData,
) : Function1<EventData.Builder, Unit> {
    override fun invoke(event: EventData.Builder) {
        event.setType(BrazeAttributeName)

        event.setParams(BrazeAttributeParams(data))
    }
}
