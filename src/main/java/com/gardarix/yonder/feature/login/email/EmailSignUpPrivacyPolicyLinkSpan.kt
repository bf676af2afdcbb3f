/*
 * A clickable span that opens the configuration's privacy policy URL in a web view. It draws its
 * text underlined and fake-bold.
 */
package com.gardarix.yonder.feature.login.email

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.model.AppConfiguration
import com.gardarix.yonder.navigation.ActivityStarter

internal class EmailSignUpPrivacyPolicyLinkSpan(
    private val fragment: EmailSignUpFragment,
    private val terms: AppConfiguration
) : ClickableSpan() {

    /**
     * The cast requires activityNavigation to be an ActivityStarter; any other type throws
     * ClassCastException when the link is tapped.
     */
    override fun onClick(widget: View) {
        (fragment.activityNavigation as ActivityStarter).openWebView(terms.privacyPolicyPageUrl)
    }

    override fun updateDrawState(textPaint: TextPaint) {
        textPaint.isUnderlineText = true
        textPaint.isFakeBoldText = true
    }
}
