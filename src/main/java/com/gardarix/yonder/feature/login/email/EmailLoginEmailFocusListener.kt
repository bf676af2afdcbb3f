/*
 * Handles focus changes on the login email field. Gaining focus clears the layout's error and
 * marks the email valid in the view model. Losing focus shows a pattern error if the fragment
 * rejects the email, then hides the keyboard.
 */
package com.gardarix.yonder.feature.login.email

import android.view.View
import android.view.inputmethod.InputMethodManager
import app.binding.LoginBinding
import com.gardarix.yonder.feature.common.StringResources

internal class EmailLoginEmailFocusListener(
    private val fragment: EmailLoginFragment,
    private val binding: LoginBinding
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View?, hasFocus: Boolean) {

        if (hasFocus) {
            binding.emailLayout.isErrorEnabled = false
            fragment.loginViewModel().setEmailInputValid(true)

        } else {

            if (!fragment.isValidEmail()) {
                fragment.showEmailError(
                    fragment.getString(StringResources.sign_up_error_wrong_email_pattern)
                )
            }
            // This runs whether or not the email passed, so the keyboard is dismissed on every
            // blur.
            fragment.inputMethodManager?.hideSoftInputFromWindow(view?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }
}
