package com.gardarix.yonder.feature.viewer

/**
 * A function that initializes the event name when the viewer is loaded.
 */
object ViewerLoadEventName : () -> String {
    /**
     * Returns the event name for tracking viewer load events.
     *
     * @return The name of the event.
     */
    override fun invoke() = "viewer_load"
}
