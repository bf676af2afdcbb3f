/*
 * Reaches the app configuration repository from a plain function through a Hilt entry point. It
 * needs a Hilt fragment's context both to look up the entry point and to show the dialog. Only the
 * application-wide repository is requested, so any Hilt context will do.
 */
package com.gardarix.yonder.feature.common.utils

import androidx.fragment.app.Fragment
import com.gardarix.yonder.data.repository.common.AppConfigurationRepositoryImpl
import com.gardarix.yonder.feature.common.StringResources
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
import entrypoints.getEntryPoint

/**
 * The application component's entry point to the app configuration, whose terms and privacy pages
 * the terms agreement dialog links to.
 */
interface TermsAgreementEntryPoint {
    fun appConfigurationRepository(): AppConfigurationRepositoryImpl
}

/**
 * The server refused [fragment]'s request until the account agrees to the terms: the terms
 * agreement dialog shows over the window of the nearest Hilt fragment ([fragment] or a parent).
 * Agreeing goes the way the app takes for a missing agreement (the invalid-account prompt, whose OK
 * logs out and opens the login, where the terms are agreed); cancelling only closes the dialog.
 */
fun handleTermsAgreementRequired(fragment: Fragment) {
    // Walks up from the fragment through its parents and takes the first context that is Hilt's
    // FragmentContextWrapper; when none is found, nothing is shown.
    val context = generateSequence(fragment) { it.parentFragment }
        .firstNotNullOfOrNull { it.context as? FragmentContextWrapper } ?: return
    // Agree opens the invalid-account dialog on the original fragment, which may not be the one
    // whose context shows this dialog.
    context.showTermsAgreementDialog(
        appConfigurationFlow = getEntryPoint(context, TermsAgreementEntryPoint::class.java)
            .appConfigurationRepository().getConfiguration(),
        onClickAgree = { fragment.showInvalidAccountDialog(StringResources.common_alert_alreadywithdrawnerror_title) },
        onClickCancel = {},
    )
}
