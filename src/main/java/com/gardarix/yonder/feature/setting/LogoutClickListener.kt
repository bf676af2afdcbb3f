/*
 * Starts the logout flow through the activity navigation when the logout row is clicked.
 */
package com.gardarix.yonder.feature.setting

import android.view.View
import com.gardarix.yonder.navigation.ActivityStarter

/**
 * Internal lambda used by `SettingFragment.setListener()` for logout.
 */
internal class LogoutClickListener(private val fragment: SettingFragment) : (View) -> Unit {

    /**
     * The cast throws if activityNavigation is not an ActivityStarter.
     */
    override fun invoke(it: View) {
        (fragment.activityNavigation as ActivityStarter).openLogout()
    }
}
