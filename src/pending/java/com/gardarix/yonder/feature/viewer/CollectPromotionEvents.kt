/*
 * Passes events collected from the viewer-end events flow to handlePromotionEvent.
 */
package com.gardarix.yonder.feature.viewer

import flowutils.collectWith

private suspend fun collectPromotionEvents(activity: NovelViewerActivity) {
    activity.viewerEndViewViewModel.events.collectWith { event ->
        activity.handlePromotionEvent(event)
    }
}
