package com.gardarix.yonder.feature.viewer

import com.gardarix.yonder.eventlog.core.EventLoggerBuilder

/**
 * A function that initializes the log event builder when the viewer activity finishes.
 *
 * @property activity The current viewer activity.
 * @property viewPercentage The percentage of the episode viewed.
 */
class FinishEventLogInit(
    private val activity: NovelViewerActivity,
    private val viewPercentage: Float?,
) : (EventLoggerBuilder) -> Unit {
    /**
     * Configures the event builder.
     *
     * @param logEvent The event builder to configure.
     */
    override fun invoke(logEvent: EventLoggerBuilder) {
        // Set up the event.
        logEvent.setEventInit(ExitEventBuilderAction(activity, viewPercentage))

        // Add receivers to handle the event.
        logEvent.addReceivers(Ga4AndWstatReceiversProvider)
    }
}
