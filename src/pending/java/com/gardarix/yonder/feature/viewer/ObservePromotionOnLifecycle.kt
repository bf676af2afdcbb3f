package com.gardarix.yonder.feature.viewer

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun LifecycleOwner.observePromotionOnLifecycle(
    minActiveState: Lifecycle.State,
    activity: NovelViewerActivity,
) {
    // Restarts collection each time the lifecycle reaches minActiveState and cancels it on falling
    // below; suspends until destroyed.
    lifecycle.repeatOnLifecycle(minActiveState) {
        observePromotionBlock(activity)
    }
}
