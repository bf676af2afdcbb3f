/*
 * On each destination change, shows the account menu only on the account destination and sets the
 * toolbar title to the destination's label.
 */
package com.gardarix.yonder.feature.account

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.google.android.material.appbar.MaterialToolbar

internal class AccountNavigationListener(
  private val activity: AccountActivity,
) : NavController.OnDestinationChangedListener {
  override fun onDestinationChanged(
    controller: NavController,
    destination: NavDestination,
    arguments: Bundle?,
  ) {
    // Removing first stops the provider being added twice when the account destination is reached
    // again.
    activity.removeMenuProvider(activity.menuProvider)

    if (destination.id == R.id.navigation_account) activity.addMenuProvider(activity.menuProvider)

    activity.binding.container.let { it as MaterialToolbar }.title = destination.label
  }
}
