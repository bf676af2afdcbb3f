/*
 * Opens the help page in a web view on click, taking the URL from a string resource.
 */
package com.gardarix.yonder.feature.setting

import android.view.View
import com.gardarix.yonder.feature.common.StringResources
import com.gardarix.yonder.navigation.ActivityStarter

/**
 * Internal lambda used by `SettingFragment.setListener()` for help.
 */
internal class HelpClickListener(private val fragment: SettingFragment) : (View) -> Unit {

    /**
     * Requires activityNavigation to be an ActivityStarter; otherwise the cast throws.
     */
    override fun invoke(it: View) {
        (fragment.activityNavigation as ActivityStarter).openWebView(
            fragment.getString(StringResources.url_zendesk_help),
        )
    }
}
