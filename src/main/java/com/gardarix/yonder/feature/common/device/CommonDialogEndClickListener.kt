package com.gardarix.yonder.feature.common.device

import android.view.View
import androidx.fragment.app.DialogFragment

/**
 * The end (close) button of a dialog: type 5 cancels the dialog, so the fragment's onCancel runs.
 */
class CommonDialogEndClickListener(private val target: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            5 -> (target as DialogFragment).dialog?.cancel()
        }
    }
}
