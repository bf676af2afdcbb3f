/*
 * Sends the first-purchase-complete event once the event log view model's flag check allows it.
 */
package com.gardarix.yonder.feature.account.eldelin

import app.eldelin.CoinPurchasePipeData
import com.gardarix.yonder.eventlog.core.logEvent

internal suspend fun sendEldeLinPurchaseCompleteFirstEvent(
        fragment: EldeLinFragment,
        data: CoinPurchasePipeData,
) {

    with(fragment.eventLogViewModel) {
        // A true result from this getter ends the call without logging anything.
        if (getEldeLinPurchaseCompleteFirst()) {
            return
        }

        setEldeLinPurchaseCompleteFirst(false)
    }

    // With no context, such as when the fragment is detached, no event is logged.
    fragment.context?.let {
        it.logEvent(EldeLinPurchaseCompleteFirstEventBuilder(data))
    }

}
