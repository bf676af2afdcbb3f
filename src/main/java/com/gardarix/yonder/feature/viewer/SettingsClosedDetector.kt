/*
 * Lifecycle observer that attaches the settings exit listener to the NavController on onStart and
 * detaches it on onDestroy.
 */
package com.gardarix.yonder.feature.viewer

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController

class SettingsClosedDetector(
    private val navController: NavController,
    private val listener: SettingsExitNavigationListener,
) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        // NavController calls a newly added listener at once if a current destination exists.
        navController.addOnDestinationChangedListener(listener)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        navController.removeOnDestinationChangedListener(listener)
    }
}
