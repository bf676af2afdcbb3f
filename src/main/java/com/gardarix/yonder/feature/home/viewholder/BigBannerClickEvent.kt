/*
 * Builds the analytics event for a tap on a home big banner. When invoked with an
 * EventLoggerBuilder, it sets the event name and parameters and routes the event to
 * EventReceiverGroups.ga4AndWstatReceivers.
 */
package com.gardarix.yonder.feature.home.viewholder

import com.gardarix.yonder.eventlog.core.EventLoggerBuilder
import com.gardarix.yonder.feature.common.EventReceiverGroups
import app.home.uistate.HomeBigBannerUiState

/** The big banner's click event: the banner, its image and its page position ([position] is 0-based). */
class BigBannerClickEvent(
    private val item: HomeBigBannerUiState?,
    private val position: Int,
) : (EventLoggerBuilder) -> Unit {
    override fun invoke(builder: EventLoggerBuilder) = with(builder) {
        event {
            setName { "home_bigbanner_click" }
            setParams {
                // sort_num is 1-based, so the first page at position 0 is logged as 1. A missing
                // image URL is logged as an empty string.
                mapOf<String, Any>(
                    "banner_no" to item?.bannerId.toString(),
                    "image_url" to item?.bigBannerData?.mainImageUrl.orEmpty(),
                    "sort_num" to position + 1,
                )
            }
        }
        addReceivers { EventReceiverGroups.ga4AndWstatReceivers }
    }
}
