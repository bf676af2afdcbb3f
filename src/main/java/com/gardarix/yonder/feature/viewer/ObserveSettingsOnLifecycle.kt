/*
 * Runs settings observation only while the lifecycle is at least minActiveState, cancelling it
 * below that and restarting on return.
 */
package com.gardarix.yonder.feature.viewer

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun LifecycleOwner.observeSettingsOnLifecycle(
    minActiveState: Lifecycle.State,
    activity: NovelViewerActivity,
) {
    lifecycle.repeatOnLifecycle(minActiveState) {
        observeSettingsBlock(activity)
    }
}
