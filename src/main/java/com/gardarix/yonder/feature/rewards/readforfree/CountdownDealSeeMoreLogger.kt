/*
 * Logs a click on the countdown deal's see-more control: it names the event, then sends it to the
 * receivers in one shared group.
 */
package com.gardarix.yonder.feature.rewards.readforfree

import com.gardarix.yonder.eventlog.core.EventLoggerBuilder
import com.gardarix.yonder.feature.common.EventReceiverGroups

internal object CountdownDealSeeMoreLogger : (EventLoggerBuilder) -> Unit {
    override fun invoke(logEvent: EventLoggerBuilder) {
        logEvent.event {
            setName {
                "rewards_countdowndeal_seemore_click"
            }
        }
        // Receivers come from EventReceiverGroups rather than being listed here.
        logEvent.addReceivers {
            EventReceiverGroups.ga4AndWstatReceivers
        }
    }
}
