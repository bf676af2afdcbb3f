/*
 * Describes the spin-button click event on an event logger builder, with the fragment's promotion
 * key as its only parameter, and sends it to EventReceiverGroups.ga4AndWstatReceivers.
 */
package com.gardarix.yonder.feature.promotion.template.roulette.ui

import com.gardarix.yonder.eventlog.core.EventLoggerBuilder
import com.gardarix.yonder.feature.common.EventReceiverGroups

private class ObserveUiStateLogEvent(
    private val fragment: PromotionRouletteFragment,
) : Function1<EventLoggerBuilder, Unit> {
    override fun invoke(logEvent: EventLoggerBuilder) {
        logEvent.eventInit = logEventInit@{
            setName {
                "luckydraw_spin_button_click"
            }
            // The map is built inside a lambda, so navArgs is read only when the builder evaluates
            // it.
            setParams {
                mapOf(
                    "promotion_id" to fragment.navArgs.promotionKey,
                )
            }
        }

        logEvent.addReceivers {
            EventReceiverGroups.ga4AndWstatReceivers
        }
    }
}
