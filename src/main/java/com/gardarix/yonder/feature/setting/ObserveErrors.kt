/*
 * Routes view model errors to a SettingErrorCollector only while the fragment's view lifecycle is
 * at least minActiveState.
 */
package com.gardarix.yonder.feature.setting

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun SettingFragment.observeErrors(
    minActiveState: Lifecycle.State,
) = viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
    // The call suspends until the view lifecycle is destroyed, so it must be launched in its own
    // coroutine.
    viewModel.errors.collect(SettingErrorCollector(this@observeErrors))
}
