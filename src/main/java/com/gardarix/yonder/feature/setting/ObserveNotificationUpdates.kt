/*
 * Forwards notification update results from the view model to a NotificationAttributeCollector
 * while the view lifecycle is at least minActiveState.
 */
package com.gardarix.yonder.feature.setting

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun SettingFragment.observeNotificationUpdates(
    minActiveState: Lifecycle.State,
) = viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
    // Each restart of the block creates a fresh collector bound to this fragment.
    viewModel.notificationUpdatesFlow
        .collect(NotificationAttributeCollector<Any>(this@observeNotificationUpdates))
}
