/*
 * Refreshes the login item of the settings screen from each AccountUiState through setLoginItem on
 * the fragment's binding.
 */
package com.gardarix.yonder.feature.setting

import kotlinx.coroutines.flow.FlowCollector
import ui.state.AccountUiState

class SettingHeaderCollector(
    private val fragment: SettingFragment
) : FlowCollector<AccountUiState> {
    override suspend fun emit(value: AccountUiState) {
        val state = value
        with(fragment.binding) {
            setLoginItem(state)
        }
    }
}
