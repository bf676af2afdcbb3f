/*
 * A ViewBinding for the confirm dialog's layout whose text properties write through to views. Each
 * setter stores the value and sets the matching view's text at once. Reading a property returns
 * the last value set here, not what the view currently shows. A null value leaves the view's text
 * empty.
 */
package com.gardarix.yonder.feature.common.databinding

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.gardarix.yonder.feature.common.R

/**
 * Binding of `dialog_common` for [com.gardarix.yonder.feature.common.dialog.ConfirmDialogFragment]:
 * each text set here is shown in its view at once.
 */
class DialogChooserBinding private constructor(
    private val rootView: View,
    private val titleView: TextView,
    private val messageView: TextView,
    val startButton: Button,
) : ViewBinding {
    override fun getRoot(): View = rootView

    var title: String? = null
        set(value) { field = value; titleView.text = value }

    var message: String? = null
        set(value) { field = value; messageView.text = value }

    var startButtonText: String? = null
        set(value) { field = value; startButton.text = value }

    companion object {
        /**
         * Looks up the title, message and start button by id in the given view; only the start
         * button is exposed directly.
         */
        fun bind(view: View) = DialogChooserBinding(
            view,
            view.findViewById(R.id.dialog_title),
            view.findViewById(R.id.dialog_message),
            view.findViewById(R.id.dialog_start_button),
        )
    }
}
