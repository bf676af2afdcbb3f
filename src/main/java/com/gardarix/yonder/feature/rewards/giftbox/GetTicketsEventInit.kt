/*
 * Configures a logger builder for the gift box get click by installing an init block that names
 * the event, merges the title's params with the gift box pass count, and adds receivers.
 */
package com.gardarix.yonder.feature.rewards.giftbox

import com.gardarix.yonder.eventlog.core.EventLoggerBuilder
import com.gardarix.yonder.feature.common.EventReceiverGroups
import com.gardarix.yonder.feature.common.analytics.titleParams
import app.model.Title

private class GetTicketsEventInit(private val giftBoxTitle: Title) : (EventLoggerBuilder) -> Unit {
    override fun invoke(logEvent: EventLoggerBuilder) {
        logEvent.eventInit = {
            setName { "rewards_giftbox_get_click" }
            setParams {
                buildMap {
                    putAll(titleParams(giftBoxTitle))
                    // A missing gift box gives the text "null" here.
                    put("pelsatro_get_amount_num", giftBoxTitle.giftBox?.passCount.toString())
                }
            }
            logEvent.addReceivers { EventReceiverGroups.receiversWithAppsFlyer }
        }
    }

}
