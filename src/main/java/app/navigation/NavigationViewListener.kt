/*
 * Keeps the checked item of a navigation bar in step with the NavController's current destination.
 * On each destination change it walks every menu item and checks any whose id matches the
 * destination or one of its parents. The bar is held weakly, and once it is gone the listener
 * unregisters itself.
 */
package app.navigation

import androidx.navigation.NavController
import androidx.navigation.NavDestination
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import com.google.android.material.navigation.NavigationBarView
import java.lang.ref.WeakReference
import androidx.navigation.NavDestination.Companion.hierarchy

class NavigationViewListener(
    val viewRef: WeakReference<NavigationBarView>,
    val controller: NavController
) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        val view: NavigationBarView = viewRef.get() ?: run {
            this.controller.removeOnDestinationChangedListener(this)
            return
        }
        val menu: Menu = view.menu
        var h = 0
        val size: Int = menu.size()
        while (h < size) {
            val item: MenuItem = menu.getItem(h)
            // Matching against the whole hierarchy, not just the destination id, keeps a parent
            // item checked while a nested screen is shown.
            if (destination.hierarchy.any { it.id == item.itemId }) item.isChecked = true
            ++h
        }
    }
}
