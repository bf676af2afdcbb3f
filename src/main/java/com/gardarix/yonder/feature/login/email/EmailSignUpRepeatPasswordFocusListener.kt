/*
 * On focus, clears the repeat-password layout's error. On blur, it compares the repeat with the
 * password, but only when the repeat field holds text, so leaving it empty shows nothing.
 */
package com.gardarix.yonder.feature.login.email

import android.view.View
import util.isFalse
import util.isTrue

internal class EmailSignUpRepeatPasswordFocusListener(
    private val fragment: EmailSignUpFragment
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (hasFocus.isTrue()) {
            fragment.setLayoutError(fragment.binding.repeatPasswordInputLayout, null)
        } else {
            if (fragment.binding.repeatPasswordEditText.text.isNullOrEmpty().isFalse()) {
                fragment.validatePasswordRepeat()
            }
        }
    }
}
