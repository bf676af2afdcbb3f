/*
 * Refreshes the toggle items of the settings screen from each AppConfigUiState through
 * setToggleItem on the fragment's binding.
 */
package com.gardarix.yonder.feature.setting

import kotlinx.coroutines.flow.FlowCollector
import ui.state.AppConfigUiState

class SettingDetailCollector(
    private val fragment: SettingFragment
) : FlowCollector<AppConfigUiState> {
    override suspend fun emit(value: AppConfigUiState) {
        val state = value
        with(fragment.binding) {
            setToggleItem(state)
        }
    }
}
