/*
 * Runs collectViewerNavigation for the activity while the owner's lifecycle is at least
 * minActiveState, and restarts it each time that state is reached again.
 */
package com.gardarix.yonder.feature.viewer

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun collectEventWithLifecycle(owner: LifecycleOwner, minActiveState: Lifecycle.State, activity: NovelViewerActivity) {
    owner.lifecycle.repeatOnLifecycle(minActiveState) {
        collectViewerNavigation(activity)
    }
}
