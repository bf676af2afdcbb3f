/*
 * Opens the privacy policy page in a web view on click, using the URL from the app config given at
 * construction.
 */
package com.gardarix.yonder.feature.setting

import android.view.View
import com.gardarix.yonder.navigation.ActivityStarter
import ui.state.AppConfigUiState

/**
 * Internal lambda used by `SettingFragment.setListener()` for privacy policy.
 */
internal class PrivacyPolicyClickListener(private val fragment: SettingFragment, private val appConfig: AppConfigUiState) : (View) -> Unit {

    /**
     * The cast throws if activityNavigation is not an ActivityStarter.
     */
    override fun invoke(it: View) {
        (fragment.activityNavigation as ActivityStarter).openWebView(appConfig.privacyPolicyPageUrl)
    }
}
