package com.gardarix.yonder.feature.viewer

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * Collection runs only while the lifecycle is at least minActiveState, and restarts from the
 * latest settings each time it re-enters.
 */
private suspend fun FragmentActivity.observeSettingsInlined3(
    minActiveState: Lifecycle.State,
    activity: NovelViewerActivity,
) {
    lifecycle.repeatOnLifecycle(minActiveState) {
        with(activity) {
            viewerSettingsViewModel.settingsData.collect {
        applyViewerSettings(it)
            }
        }
    }
}
