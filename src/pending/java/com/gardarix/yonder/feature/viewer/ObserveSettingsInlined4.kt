package com.gardarix.yonder.feature.viewer

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

private suspend fun FragmentActivity.observeSettingsInlined4(
    minActiveState: Lifecycle.State,
    activity: NovelViewerActivity,
) {
    lifecycle.repeatOnLifecycle(minActiveState) {
        with(activity) {
            // collectLatest cancels a still-running handleNextEpisode when a newer value arrives,
            // so only the latest next-episode data is handled.
            viewerEndViewViewModel.nextEpisodes.collectLatest {
        handleNextEpisode(it)
            }
        }
    }
}
