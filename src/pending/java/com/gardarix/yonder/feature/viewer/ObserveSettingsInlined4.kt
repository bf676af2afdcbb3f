/*
 * While the lifecycle is at least the given state, this passes each next-episodes value to the
 * activity's handler; collectLatest cancels a still-running handler when a newer value arrives.
 */
package com.gardarix.yonder.feature.viewer

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

internal suspend fun LifecycleOwner.observeSettingsInlined4(
    minActiveState: Lifecycle.State,
    activity: NovelViewerActivity,
) {
    lifecycle.repeatOnLifecycle(minActiveState) {
        with(activity) {
            viewerEndViewViewModel.nextEpisodes.collectLatest {
        handleNextEpisode(it)
            }
        }
    }
}
