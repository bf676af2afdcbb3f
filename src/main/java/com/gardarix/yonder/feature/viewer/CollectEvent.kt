/*
 * Feeds each navigation event into a ViewerNavigationCollector bound to this activity.
 */
package com.gardarix.yonder.feature.viewer

internal suspend fun NovelViewerActivity.collectEvent() {
    viewerViewModel.readonlyNavigationEvents.collect(
        ViewerNavigationCollector(activity = this)
    )
}
