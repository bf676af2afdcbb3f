/*
 * Fills an event-data builder with the given event name, plus the activity's title id and the
 * given title name as parameters.
 */
package com.gardarix.yonder.feature.viewer

import com.gardarix.yonder.eventlog.core.EventData

internal class SubscriptionProposalFeedbackConfig(
    private val evenName: String,
    private val activity: NovelViewerActivity,
    private val titleName: String,
) : (EventData.Builder) -> Unit {

    override fun invoke(builder: EventData.Builder) {
        builder.setName { evenName }
        builder.setParams {
            mapOf(
                "title_id" to activity.titleId,
                "title_name" to titleName,
            )
        }
    }
}
