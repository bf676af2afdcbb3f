/*
 * Routes each ViewerNavigation emitted by a flow to the activity. An episode navigation calls
 * saveCurrentCfi and then paymentEpisode with the target episode ID. An exit navigation marks the
 * end view as not showing. Any other subtype does nothing.
 */
package com.gardarix.yonder.feature.viewer

import com.gardarix.yonder.feature.viewer.uistate.ViewerNavigation
import kotlinx.coroutines.flow.FlowCollector

internal class ViewerNavigationCollector(
    private val activity: NovelViewerActivity
) : FlowCollector<ViewerNavigation> {
    override suspend fun emit(value: ViewerNavigation) {
        handleUiState(navigation = value)
    }

    private suspend fun handleUiState(navigation: ViewerNavigation) {
        when (navigation) {
            is ViewerNavigation.NavigateEpisode -> {
                // Called before paymentEpisode, so the current position is saved before the
                // activity moves on to the new episode ID.
                activity.saveCurrentCfi()
                activity.paymentEpisode(episodeId = navigation.episodeId)
            }

            is ViewerNavigation.ExitNavigation -> {
                activity.viewerEndViewViewModel.setEndViewShowing(false)
            }

            else -> {}
        }
    }
}
