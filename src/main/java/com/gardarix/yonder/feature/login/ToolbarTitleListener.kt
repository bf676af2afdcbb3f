/*
 * Sets the toolbar title to each new navigation destination's label, so a destination without a
 * label leaves the title empty.
 */
package com.gardarix.yonder.feature.login

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import app.binding.ToolbarBinding

internal class ToolbarTitleListener(private val binding: ToolbarBinding) : NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, bundle: Bundle?) {
        binding.toolbar.title = destination.label
    }
}
