/*
 * Configures an EventLoggerBuilder for this fragment by installing the event init, which sets the
 * event name and promotion id parameter, and then adding the fragment's receiver list.
 */
package com.gardarix.yonder.feature.promotion.template.normal.ui

import com.gardarix.yonder.eventlog.core.EventLoggerBuilder

internal class PromotionNormalFragmentLogScreenViewBlock(
    private val fragment: PromotionNormalFragment,
) : (EventLoggerBuilder) -> Unit {

    override fun invoke(builder: EventLoggerBuilder) {
        builder.eventInit = PromotionNormalFragmentEventInit(fragment)
        builder.addReceivers(PromotionNormalFragmentReceivers)
    }
}
