/*
 * On focus, clears the password layout's error and marks the password valid in the view model. On
 * blur, it only hides the keyboard; no password check happens here.
 */
package com.gardarix.yonder.feature.login.email

import android.view.View
import android.view.inputmethod.InputMethodManager
import app.binding.LoginBinding

internal class EmailLoginPasswordFocusListener(
    private val fragment: EmailLoginFragment,
    private val binding: LoginBinding
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View?, hasFocus: Boolean) {

        if (hasFocus) {
            binding.passwordLayout.isErrorEnabled = false
            fragment.loginViewModel().setPasswordInputValid(true)

        } else {

            fragment.inputMethodManager?.hideSoftInputFromWindow(view?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)

        }
    }
}
