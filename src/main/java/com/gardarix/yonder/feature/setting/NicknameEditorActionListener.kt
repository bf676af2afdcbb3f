/*
 * Makes the keyboard's Done action on the nickname input act like a tap on the submit button.
 */
package com.gardarix.yonder.feature.setting

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

class NicknameEditorActionListener(
    private val fragment: NicknameChangeFragment
) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            fragment.getBinding().submitButton.performClick()
            // Returning true marks Done as consumed; every other action returns false and keeps
            // the default handling.
            return true
        }
        return false
    }
}
