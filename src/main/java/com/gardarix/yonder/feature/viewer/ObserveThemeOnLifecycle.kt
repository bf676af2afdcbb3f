/*
 * Restarts theme observation each time the lifecycle reaches minActiveState and cancels it when it
 * falls below that state.
 */
package com.gardarix.yonder.feature.viewer

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun LifecycleOwner.observeThemeOnLifecycle(
    minActiveState: Lifecycle.State,
    activity: NovelViewerActivity,
) {
    lifecycle.repeatOnLifecycle(minActiveState) {
        observeThemeBlock(activity)
    }
}
