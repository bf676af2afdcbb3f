/*
 * Hides the keyboard when the reset-password field loses focus; gaining focus does nothing.
 */
package com.gardarix.yonder.feature.login.email

import android.view.View
import android.view.inputmethod.InputMethodManager

internal class EmailResetPasswordFocusListener(private val fragment: EmailResetPasswordFragment) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (!hasFocus) {
            // When the fragment's inputMethodManager is null, the safe call skips hiding entirely.
            fragment.inputMethodManager?.hideSoftInputFromWindow(view?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }
}
