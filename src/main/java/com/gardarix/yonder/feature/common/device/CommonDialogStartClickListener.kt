/*
 * Cancels from the start button; the target is cast to a plain Dialog, not a DialogFragment as in
 * the end button.
 */
package com.gardarix.yonder.feature.common.device

import android.app.Dialog
import android.view.View

/** The start (cancel) button of a dialog: type 5 cancels it. */
class CommonDialogStartClickListener(private val target: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            5 -> (target as Dialog).cancel()
        }
    }
}
