/*
 * Binds two rows of the settings screen to click listeners each time an AppConfigUiState is
 * emitted, so every listener holds the latest state together with the owning SettingFragment;
 * nothing else in the binding changes.
 */
package com.gardarix.yonder.feature.setting

import app.settings.databinding.SettingsBindingBase
import com.gardarix.yonder.feature.common.extension.onThrottleClicked
import kotlinx.coroutines.flow.FlowCollector
import ui.state.AppConfigUiState

class AboutSectionCollector(
    private val data: SettingsBindingBase,
    private val fragment: SettingFragment
) : FlowCollector<AppConfigUiState> {
    override suspend fun emit(value: AppConfigUiState) {
        val state = value
        val binding = data
        val fragment_ = fragment

        binding.noticeRow.onThrottleClicked(TermsOfUseClickListener(fragment_, state))
        binding.helpRow.onThrottleClicked(PrivacyPolicyClickListener(fragment_, state))
    }
}
