/*
 * Toast helpers for fragments; the resource overload resolves its text and hands it to the string
 * one.
 */
package com.gardarix.yonder.feature.common.utils

import android.view.Gravity
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

/**
 * A short toast in the middle of the screen; nothing shows once the fragment has left its context.
 */
fun Fragment.showCenterToast(message: String?) {
    // A detached fragment has no context, so the toast is skipped instead of crashing.
    val context = context ?: return
    // A null message shows as an empty toast.
    Toast.makeText(context, message.orEmpty(), Toast.LENGTH_SHORT).apply {
        setGravity(Gravity.CENTER, 0, 0)
    }.show()
}

fun Fragment.showCenterToast(@StringRes messageRes: Int) {
    // When detached, the resource is not resolved and the null reaches the early return above.
    showCenterToast(context?.getString(messageRes))
}
