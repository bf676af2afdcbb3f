/*
 * Forwards each menu item passed to a(), together with the held activity, to the static
 * onBottomTabReselected method; it keeps no state.
 */
package com.gardarix.yonder.feature.main;

import android.view.MenuItem;

import com.google.android.material.navigation.NavigationBarView;

public final class MainNavigationListener implements NavigationBarView.b {
    public final MainActivity activity;
    
    public MainNavigationListener(final MainActivity activity) {
        this.activity = activity;
    }
    
    public final void a(final MenuItem menuItem) {
        MainActivity$initNavGraph$1.onBottomTabReselected(this.activity, menuItem);
    }
}
