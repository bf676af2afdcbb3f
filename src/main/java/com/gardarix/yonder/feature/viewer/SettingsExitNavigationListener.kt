/*
 * Fires onExitSettings when navigation reaches the empty destination straight from settings,
 * remembering each destination it is notified of so that the next callback can compare against it.
 */
package com.gardarix.yonder.feature.viewer

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination

class SettingsExitNavigationListener(
    private val onExitSettings: () -> Unit
) : NavController.OnDestinationChangedListener {

    var previousDestination : NavDestination? = null

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {

        if (destination.id == R.id.empty) {
            val previousDestination = previousDestination

            if (previousDestination?.id == R.id.settings) {
                onExitSettings()
            }
        }

        // Updated on every change, so only the immediately preceding destination counts.
        previousDestination = destination
    }
}
