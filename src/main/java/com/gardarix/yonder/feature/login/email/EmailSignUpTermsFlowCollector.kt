/*
 * Collects app configuration values. For each one, it builds the sign-up agreement text with two
 * clickable links bound to that configuration's URLs and sets it on the fragment's check text
 * view. Each emission replaces the earlier text and spans, so the links always point at the latest
 * configuration.
 */
package com.gardarix.yonder.feature.login.email

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import app.model.AppConfiguration
import com.gardarix.yonder.feature.common.StringResources
import kotlinx.coroutines.flow.FlowCollector

internal class EmailSignUpTermsFlowCollector(
    private val fragment: EmailSignUpFragment
) : FlowCollector<AppConfiguration> {

    override suspend fun emit(value: AppConfiguration) {

        val termsOfUseLinkSpan = EmailSignUpTermsOfUseLinkSpan(fragment, value)
        val privacyPolicyLinkSpan =
            EmailSignUpPrivacyPolicyLinkSpan(fragment, value)
        val description = fragment.getString(StringResources.terms_agreement_description)
        val termsOfUse = fragment.getString(StringResources.terms_agreement_link_terms_of_use)
        val privacyPolicy = fragment.getString(StringResources.terms_agreement_link_privacy_policy)

        SpannableStringBuilder(description).apply {
            setSpan(
                termsOfUseLinkSpan,
                description.indexOf(termsOfUse),
                description.indexOf(termsOfUse) + termsOfUse.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setSpan(
                privacyPolicyLinkSpan,
                description.indexOf(privacyPolicy),
                description.indexOf(privacyPolicy) + privacyPolicy.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
            .apply {
                fragment.binding.checkText.text = this
                // Without LinkMovementMethod, the TextView would not pass taps on to the
                // ClickableSpans.
                fragment.binding.checkText.movementMethod = LinkMovementMethod.getInstance()
            }
    }
}
