/*
 * Opens the announcement page in a web view when clicked, reading the URL from a string resource
 * and handing it to the activity navigation.
 */
package com.gardarix.yonder.feature.setting

import android.view.View
import com.gardarix.yonder.feature.common.StringResources
import com.gardarix.yonder.navigation.ActivityStarter

/**
 * Internal lambda used by `SettingFragment.setListener()` for announcement.
 */
internal class AnnouncementClickListener(private val fragment: SettingFragment) : (View) -> Unit {

    /**
     * The cast requires activityNavigation to be an ActivityStarter; any other type throws
     * ClassCastException.
     */
    override fun invoke(it: View) {
        (fragment.activityNavigation as ActivityStarter).openWebView(
            fragment.getString(StringResources.url_zendesk_announcement),
        )
    }
}
