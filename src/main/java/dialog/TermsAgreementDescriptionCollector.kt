/*
 * Builds the terms description again each time a configuration is emitted and makes its two link
 * names tappable.
 */
package dialog

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.model.AppConfiguration
import com.gardarix.yonder.R
import com.gardarix.yonder.feature.common.extension.openDeepLink
import kotlinx.coroutines.flow.FlowCollector

/**
 * Writes the agreement description with the terms of use and privacy policy names linked to the
 * pages of the app configuration.
 */
class TermsAgreementDescriptionCollector(
    private val textView: TextView,
    private val fragment: Fragment,
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        // Any emitted value other than an AppConfiguration fails here with a ClassCastException.
        val configuration = value as AppConfiguration
        // A new SpannableString is made on every emission, so links from an earlier configuration
        // never stay on the text.
        val text = SpannableString(fragment.getString(R.string.terms_agreement_description))
        link(text, fragment.getString(R.string.terms_agreement_link_terms_of_use), configuration.termsOfUsePageUrl)
        link(text, fragment.getString(R.string.terms_agreement_link_privacy_policy), configuration.privacyPolicyPageUrl)
        textView.text = text
        // Without LinkMovementMethod, the TextView does not pass taps to the ClickableSpans.
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun link(text: SpannableString, name: String, url: String) {
        val start = text.indexOf(name)
        // Only the first occurrence of the name is linked; if the description lacks the name, that
        // part stays plain text.
        if (start < 0) return
        // The page URL is formatted into the scheme_web string, and openDeepLink opens the result.
        val deepLink = fragment.getString(R.string.scheme_web, url)
        text.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) = widget.openDeepLink(deepLink)
            },
            start,
            start + name.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
    }
}
