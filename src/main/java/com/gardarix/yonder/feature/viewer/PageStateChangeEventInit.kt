/*
 * Fills an event builder when invoked: the name as given, and the title and episode ids as
 * strings.
 */
package com.gardarix.yonder.feature.viewer

import com.gardarix.yonder.eventlog.core.EventData

/**
 * Names a page state event (read complete, end page loaded) and gives it the title and episode
 * the viewer is showing.
 */
internal class PageStateChangeEventInit(
    private val eventName: String,
    private val activity: NovelViewerActivity,
) : (EventData.Builder) -> Unit {
    override fun invoke(event: EventData.Builder) {
        event.setName { eventName }
        // The ids are read from the activity when this params lambda is evaluated, not when the
        // object is constructed.
        event.setParams {
            mapOf(
                "title_id" to activity.titleId.toString(),
                "episode_id" to activity.currentEpisodeId.toString(),
            )
        }
    }
}
