/*
 * Feeds account info from the view model to a SettingDetailCollector while the fragment's view
 * lifecycle is at least minActiveState.
 */
package com.gardarix.yonder.feature.setting

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun SettingFragment.observeAccountInfo(
    minActiveState: Lifecycle.State,
) = viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
    // repeatOnLifecycle cancels this block below the state and reruns it on return, building a new
    // collector each time.
    viewModel.accountInfoFlow.collect(SettingDetailCollector(this@observeAccountInfo))
}
