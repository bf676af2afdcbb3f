/*
 * Passes each subscription state from the activity's view model to a newly built
 * SubscriptionEventObserver. Collection runs only while the owner's lifecycle is at least
 * minActiveState and restarts on each re-entry.
 */
package com.gardarix.yonder.feature.viewer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collect

suspend fun repeatSubscriptionState(
    owner: LifecycleOwner,
    minActiveState: Lifecycle.State,
    activity: NovelViewerActivity,
) {
    owner.lifecycle.repeatOnLifecycle(minActiveState) {
        with(activity) {
            subscriptionViewModel.subscriptionState.collect {
                SubscriptionEventObserver(activity)(it)
            }
        }
    }
}
