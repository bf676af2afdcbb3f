/*
 * Logs page-state events from a viewer position, but only once the end-view state reports that
 * contents have loaded: "viewer_complete" on full progress without the last page showing, and
 * "viewer_end_load" on reaching the last page.
 */
package com.gardarix.yonder.feature.viewer

import com.gardarix.yonder.eventlog.core.logEvent
import kotlinx.coroutines.flow.first
import app.viewer.position.ViewerPosition

internal suspend fun NovelViewerActivity.logPageStateEvent(state: ViewerPosition) {
    // Waits for the first emitted end-view state, and returns without logging if it is null.
    val uiState = viewerEndViewViewModel.eventLogUiState.first() ?: return

    if (uiState.contentsLoadComplete){
        val isReadComplete = state.progress == 1.0f
        if (isReadComplete && !state.isLastPageShowing) {
            logEvent(PageStateChangeEventConfig("viewer_complete", this))

            viewerEndViewViewModel.setReadComplete()
        }
        // The end-view flag is updated after this check, so an end-load event logs only when the
        // previously recorded state was not showing the end view.
        if (!uiState.endViewShowing) { //읽은내용이 없어도 endlog를 쌓음.
            if (state.isLastPageShowing) {
                logEvent(PageStateChangeEventConfig("viewer_end_load", this))
            }
        }

        viewerEndViewViewModel.setEndViewShowing(
            state.isLastPageShowing
        )
    }
}
