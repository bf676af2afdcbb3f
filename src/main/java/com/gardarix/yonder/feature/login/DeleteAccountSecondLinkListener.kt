/*
 * Opens the configured privacy-policy URL in a web view on click; the cast of the fragment's
 * activityNavigation to ActivityStarter throws if it is anything else.
 */
package com.gardarix.yonder.feature.login

import android.view.View
import com.gardarix.yonder.navigation.ActivityStarter
import app.model.AppConfiguration

internal class DeleteAccountSecondLinkListener(private val fragment: DeleteAccountFragment, private val binding: AppConfiguration) : View.OnClickListener {

    override fun onClick(view: View?) {
        (fragment.activityNavigation as ActivityStarter).openWebView(binding.privacyPolicyPageUrl)
    }
}
