/*
 * Runs the repeat-password check when the password field loses focus, except when focus has moved
 * to the repeat field, which checks on its own blur.
 */
package com.gardarix.yonder.feature.login.email

import android.view.View
import util.isTrue

internal class EmailSignUpPasswordFocusListener(
    private val fragment: EmailSignUpFragment
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (!hasFocus.isTrue() && !fragment.binding.repeatPasswordEditText.hasFocus().isTrue()) {
            fragment.validatePasswordRepeat()
        }
    }
}
