package com.gardarix.yonder.feature.viewer

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun FragmentActivity.observePromotionOnLifecycle(
    minActiveState: Lifecycle.State,
    activity: NovelViewerActivity,
) {
    // Restarts collection each time the lifecycle reaches minActiveState and cancels it on falling
    // below; suspends until destroyed.
    lifecycle.repeatOnLifecycle(minActiveState) {
        observePromotionBlock(activity)
    }
}
