/*
 * Navigates to the privacy rights screen in the fragment's navigation graph when the row is
 * clicked.
 */
package com.gardarix.yonder.feature.setting

import android.view.View
import androidx.navigation.fragment.findNavController

/**
 * Internal lambda used by `SettingFragment.setListener()` for privacy rights navigation.
 */
internal class PrivacyRightsClickListener(private val fragment: SettingFragment) : (View) -> Unit {

    override fun invoke(it: View) {
        // Passes no arguments and no navigation options.
        fragment.findNavController().navigate(
            SettingViewIds.navigation_privacy_rights,
            null,
            null,
        )
    }
}
