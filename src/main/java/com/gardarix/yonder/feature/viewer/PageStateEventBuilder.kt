/*
 * Sets an event's name to the given name and its params to the activity's title and episode ids,
 * both converted to strings, unlike the closing-setting event, which passes them unconverted.
 */
package com.gardarix.yonder.feature.viewer

import com.gardarix.yonder.eventlog.core.EventData

internal class PageStateEventBuilder(
    private val eventName: String,
    private val activity: NovelViewerActivity,
) : (EventData.Builder) -> Unit {
    override fun invoke(event: EventData.Builder) {
        with(event) {
            setName { eventName }
            setParams {
                mapOf(
                    "title_id" to activity.titleId.toString(),
                    "episode_id" to activity.currentEpisodeId.toString(),
                )
            }
        }
    }
}
