package com.gardarix.yonder.feature.setting

import android.view.View
import androidx.navigation.fragment.findNavController

/**
 * Internal lambda used by `SettingFragment.setListener()` for open source license navigation.
 */
internal class OpenSourceLicenseClickListener(private val fragment: SettingFragment) : (View) -> Unit {

    /**
     * Navigates by destination id, passing null for both the arguments bundle and the navigation
     * options.
     */
    override fun invoke(it: View) {
        fragment.findNavController().navigate(
            SettingViewIds.navigation_open_source_license,
            null,
            null,
        )
    }
}
