/*
 * Fills an event builder for the viewer exit event, giving it the name function object and a
 * parameter function bound to the activity and viewPercentage.
 */
package com.gardarix.yonder.feature.viewer

import com.gardarix.yonder.eventlog.core.EventData

internal class ExitEventBuilderAction(
    private val activity: NovelViewerActivity,
    private val viewPercentage: Float?,
) : (EventData.Builder) -> Unit {
    override fun invoke(event: EventData.Builder) {
        event.setName(ViewerExitScrollLocationName)
        event.setParams(ExitEventParams(activity, viewPercentage))
    }
}
