package com.gardarix.yonder.feature.setting

import app.settings.databinding.SettingsBindingBase

/**
 * Internal suspend function used by `launchAccountInfoCollection`.
 *
 * Collects the view model's flow into an [AboutSectionCollector] bound to the settings binding.
 */
internal suspend fun collectAccountInfo(
    binding: SettingsBindingBase,
    fragment: SettingFragment,
) {
    // Suspends until the flow completes or the calling coroutine is cancelled; each emission goes
    // to the about section collector.
    fragment.viewModel.accountInfoFlow.collect(AboutSectionCollector(binding, fragment))
}
