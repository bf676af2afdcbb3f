/*
 * Fragment helpers for feedback and lookups: snackbars on the activity's content view, an
 * invalid-account dialog for terms and authorization errors, and an API error dialog. showError
 * first tries handleCommonError and shows the confirm dialog only when that returns false.
 */
package com.gardarix.yonder.feature.common.utils

import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.gardarix.yonder.domain.exception.common.TermsAgreementRequiredException
import com.gardarix.yonder.domain.exception.common.UnauthorizedException
import com.gardarix.yonder.feature.common.StringResources
import com.gardarix.yonder.feature.common.account.InvalidAccountDialogFragment

/**
 * Display invalid account dialog.
 */
fun Fragment.showInvalidAccountDialog(@StringRes messageRes: Int) {
    // Inside apply, this is the dialog, so the message string is resolved through the fragment's
    // resources.
    InvalidAccountDialogFragment(
    ).apply {
        message = this@showInvalidAccountDialog.getString(messageRes)
    }.show(parentFragmentManager, InvalidAccountDialogFragment::class.java.name)
}

/**
 * Shows a [com.google.android.material.snackbar.Snackbar] on view using the given [stringRes].
 */
fun Fragment.showSnackBar(@StringRes stringRes: Int) {
    showSnackBar(getString(stringRes))
}

/**
 * Shows a [com.google.android.material.snackbar.Snackbar] on view using the given [string] as the message
 */
fun Fragment.showSnackBar(string: String) {
    // requireActivity throws if the fragment is detached; a missing content view yields null and
    // shows nothing.
    requireActivity().findViewById<View?>(android.R.id.content)?.let {
        Snackbar.make(it, string, Snackbar.LENGTH_SHORT)
            .also { snackBar ->
                snackBar.view.setOnClickListener {
                    // Taps on the snackbar run an empty handler, so they have no effect.
                    showSnackBarOnClick()
                }
            }.show()
    }
}

/**
 * Returns null when no content view was found, otherwise Unit after showing the snackbar.
 */
fun Fragment.showSnackBar(string: String, duration: Int, onClick: () -> Unit): Unit? {
    return requireActivity().findViewById<View?>(android.R.id.content)?.let {
        Snackbar.make(it, string, duration)
            .also { snackBar ->
                snackBar.view.setOnClickListener {
                    onClick()
                }
            }.show()
    }
}

/**
 * For use declaratively inside Fragments
 */
fun <T : Any> Fragment.autoCleared(): AutoCleared<T> {
    return AutoCleared(
        fragment = this
    )
}

fun Fragment.actionBarOrNull(): ActionBar? {
    return (activity as? AppCompatActivity)?.supportActionBar
}

/**
 * Returns true only for terms-agreement and unauthorized errors, after showing the dialog with the
 * matching title; any other error returns false and shows nothing.
 */
fun Fragment.handleCommonError(errorResult: Throwable): Boolean {
    val messageRes = when (errorResult) {
        is TermsAgreementRequiredException -> StringResources.common_alert_alreadywithdrawnerror_title
        is UnauthorizedException -> StringResources.common_alert_unauthorized_error_title
        else -> return false
    }

    this.showInvalidAccountDialog(messageRes)
    return true
}

/**
 * Shows the invalid-account dialog for the errors [handleCommonError] handles, and the API error
 * dialog for any other error.
 */
fun Fragment.showError(throwable: Throwable) {
    if (!handleCommonError(throwable)) {
        // A null context, as when detached, means unhandled errors show nothing.
        context?.showConfirmDialog(
            title = getString(StringResources.api_error_title),
            description = getString(StringResources.api_error_description),
        )
    }
}

private val showSnackBarOnClick: () -> Unit = {}
