/*
 * Opens the configured terms-of-use URL in a web view on click; the cast of the logout fragment's
 * activityNavigation to ActivityStarter throws otherwise.
 */
package com.gardarix.yonder.feature.login

import android.view.View
import com.gardarix.yonder.navigation.ActivityStarter
import app.model.AppConfiguration

internal class LogoutFirstLinkListener(private val fragment: LogoutFragment, private val binding: AppConfiguration) : View.OnClickListener {

    override fun onClick(view: View?) {
        (fragment.activityNavigation as ActivityStarter).openWebView(binding.termsOfUsePageUrl)
    }
}
