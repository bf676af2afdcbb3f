/*
 * While the owner's lifecycle is at least the given state, this collects the activity's settings
 * flow and applies each value, restarting collection whenever that state is reached again.
 */
package com.gardarix.yonder.feature.viewer

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun LifecycleOwner.observeSettingsInlined3(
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
