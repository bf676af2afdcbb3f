/*
 * Collects the activity's next-episodes flow with collectLatest and hands each value to its
 * handler, suspending until the flow ends or is cancelled.
 */
package com.gardarix.yonder.feature.viewer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

private suspend fun CoroutineScope.observeSettingsInlined4Block(
    activity: NovelViewerActivity,
) {
    with(activity) {
        viewerEndViewViewModel.nextEpisodes.collectLatest {
            handleNextEpisode(it)
        }
    }
}
