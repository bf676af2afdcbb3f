/*
 * Navigates to the device management screen in the fragment's navigation graph when clicked, then
 * logs a manage device click event.
 */
package com.gardarix.yonder.feature.setting

import android.view.View
import androidx.navigation.fragment.findNavController
import com.gardarix.yonder.feature.common.analytics.logSimpleEvent

/**
 * Internal lambda used by `SettingFragment.setListener()` for device management.
 */
internal class DeviceManagementClickListener(private val fragment: SettingFragment) : (View) -> Unit {

    override fun invoke(view: View) {
        // No arguments or navigation options are passed, so the destination's defaults apply.
        fragment.findNavController().navigate(
            SettingViewIds.navigation_device_management,
            null,
            null,
        )
        view.logSimpleEvent("manage_device_click")
    }
}
