package com.gardarix.yonder.feature.viewer

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.launch
import lj.a_2
import app.viewer.pageview.PageStateSource as PageStateListener

/**
 * Observes state changes in the viewer's page states and updates the view models accordingly.
 * It collects the emitted page states, stores the progress and end page state,
 * and logs the page state change events.
 *
 * @param pageStateListener The listener that emits the current page state.
 * @param activity The current activity, used to access lifecycle and other viewer settings.
 */
suspend fun observePageStates(
    pageStateListener: PageStateListener,
    activity: NovelViewerActivity,
) {
    // Conflating keeps only the newest page state when collection falls behind, so intermediate
    // states can be skipped but the latest is never lost.
    val pageStateFlow = callbackFlow { sendPageStateChanges(pageStateListener) }.conflate()

    pageStateFlow.collect { statePosition ->
        val position = statePosition

        // Log the page state and progress for debugging
        a_2.a.b("isEndPageShowing=${position.isLastPagePartial} progress =${position.progress}")

        // Store the progress, or 1 while the end page is showing
        activity.viewerSettingViewModel.brightness.value =
            (if (position.isLastPagePartial) null else position.progress) ?: 1f

        // Store whether the end page is showing
        activity.viewerSettingViewModel.brightnessAuto.value = position.isLastPagePartial

        // Log the page state change event asynchronously
        activity.lifecycleScope.launch {
            // Logging runs in its own coroutine, so a slow log call does not delay handling the
            // next page state.
            activity.logPageStateEvent(position)
        }

        // Perform end of episode actions if the last page is reached
        if (position.isLastPageShowing) {
            // The position is saved before the promotion fetch, and this runs again each time an
            // end position is emitted.
            activity.saveCurrentCfi()
            activity.viewerEndViewViewModel.fetchPromotion()
        }
    }
}
