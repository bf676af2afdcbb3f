/*
 * On focus, clears the email layout's error by passing null to setLayoutError. On blur, it
 * validates only when the field holds text, so leaving an untouched empty field raises no error.
 */
package com.gardarix.yonder.feature.login.email

import android.view.View
import util.isFalse
import util.isTrue

internal class EmailSignUpEmailFocusListener(
    private val fragment: EmailSignUpFragment
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (hasFocus.isTrue()) {
            fragment.setLayoutError(fragment.binding.emailInputLayout, null)
        } else {
            if (fragment.binding.emailEditText.text.isNullOrEmpty().isFalse()) {
                fragment.validateEmail()
            }
        }
    }
}
