/*
 * Sign-up screen touch listener. It dismisses the keyboard using the window token of whichever
 * view in the activity currently has focus, then lets the touch continue.
 */
package com.gardarix.yonder.feature.login.email

import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager

// Hides the keyboard as soon as a touch starts.
internal class EmailSignUpTouchListener(private val fragment: EmailSignUpFragment) : View.OnTouchListener {

    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            fragment.inputMethodManager?.hideSoftInputFromWindow(
                fragment.requireActivity().currentFocus?.windowToken,
                InputMethodManager.HIDE_NOT_ALWAYS
            )
        }

        // Returning false leaves the event unconsumed, so the touched view still handles it as
        // usual.
        return false
    }
}
