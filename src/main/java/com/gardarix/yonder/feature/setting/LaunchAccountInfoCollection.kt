package com.gardarix.yonder.feature.setting

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.settings.databinding.SettingsBindingBase

/**
 * Internal suspend function used by `SettingFragment.setListener()`.
 *
 * Repeats [collectAccountInfo] while the view lifecycle is at least in [minActiveState].
 */
internal suspend fun Fragment.launchAccountInfoCollection(
    minActiveState: Lifecycle.State,
    fragment: SettingFragment,
    binding: SettingsBindingBase,
) {
    // Collection starts when the view lifecycle reaches minActiveState and is cancelled when it
    // drops below, restarting on each return.
    viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
        collectAccountInfo(binding, fragment)
    }
}
