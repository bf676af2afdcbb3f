/*
 * Logs the "got tickets" event with the given parameters to the GA4 and Wstat receiver group when
 * the action is invoked.
 */
package com.gardarix.yonder.feature.rewards.giftbox

import com.gardarix.yonder.eventlog.core.logEvent
import com.gardarix.yonder.feature.common.EventReceiverGroups

internal class GotTicketsDialogAction(private val fragment: GiftBoxFragment, private val eventParam: Map<String, Any>) : () -> Unit {

    override fun invoke() {
        // A fragment with no context makes the call a silent no-op, so no event is logged.
        fragment.context?.let { context ->
            logEvent(context) {
                eventInit = GotTicketsEventInit(eventParam)
                addReceivers {
                    EventReceiverGroups.ga4AndWstatReceivers
                }
            }
        }
    }
}
