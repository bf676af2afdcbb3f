/*
 * Pushes each notification settings value into the fragment's binding as it arrives.
 */
package com.gardarix.yonder.feature.setting

import kotlinx.coroutines.flow.collectLatest

internal suspend fun SettingFragment.observeNotificationSettings() {
    // Unlike its siblings it has no lifecycle gate, so the caller's scope decides how long it
    // runs.
    viewModel.notificationSettingsFlow.collectLatest { settings ->
        binding.setAccountState(settings)
    }
}
