package com.gardarix.yonder.feature.viewer

/**
 * Handles the events of the viewer settings view model: the navigation bar's read position slider
 * sends the position (0 to 1) it was let go at, and the reader moves there.
 */
internal fun observeEventsCollector(activity: NovelViewerActivity): suspend (Any) -> Unit = { event ->
    if (event is Float) activity.updateReadingProgress(event)
}
