/*
 * Handles a click on the settings account row by starting the default destination through the
 * fragment's activity navigation, then logging a click event.
 */
package com.gardarix.yonder.feature.setting

import android.view.View
import com.gardarix.yonder.feature.common.analytics.logSimpleEvent
import com.gardarix.yonder.navigation.StarterProvider

/**
 * Internal lambda used by `SettingFragment.setListener()` for account click.
 */
internal class AccountClickListener(private val fragment: SettingFragment) : (View) -> Unit {

    override fun invoke(view: View) {
        StarterProvider.StarterHelper.startDefault(fragment.activityNavigation)
        // The event is logged from the clicked view after navigation starts.
        view.logSimpleEvent("setting_account_click")
    }
}
