/*
 * Keeps the settings activity's toolbar title in step with the current navigation destination.
 */
package com.gardarix.yonder.feature.setting

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination

class SettingActivityDestinationListener(
    private val activity: SettingActivity
) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        with(activity) {
            // When the destination has no label, the title is set to null.
            binding.toolbar.title = destination.label
        }
    }
}
