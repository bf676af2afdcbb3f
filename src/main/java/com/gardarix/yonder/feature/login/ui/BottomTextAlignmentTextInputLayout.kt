/*
 * A text input layout that reads two custom alignment attributes and applies them to the Material
 * helper and error text views. After inflation, it adds 9dp of top padding to the container two
 * levels above each view. It also turns errors off when the error view exists.
 */
package com.gardarix.yonder.feature.login.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.R
import com.google.android.material.textfield.TextInputLayout
import com.gardarix.yonder.feature.common.StyleableIds
import com.gardarix.yonder.feature.common.extension.dpToPx

internal class BottomTextAlignmentTextInputLayout(context: Context, attributeSet: AttributeSet?) :
    TextInputLayout(context, attributeSet, 0) {

    init {
        val attr = context.obtainStyledAttributes(
            attributeSet,
            StyleableIds.BottomTextAlignmentTextInputLayout
        )

        // Attribute values 0, 1 and 2 map to view start, center and view end; a missing or any
        // other value falls back to view start. For example, a value of 1 centers the helper text.
        findViewById<TextView>(R.id.textinput_helper_text)?.let {
            it.textAlignment = when (attr.getInteger(StyleableIds.BottomTextAlignmentTextInputLayout_helperTextAlignment, 0)) {
                0 -> View.TEXT_ALIGNMENT_VIEW_START
                1 -> View.TEXT_ALIGNMENT_CENTER
                2 -> View.TEXT_ALIGNMENT_VIEW_END
                else -> View.TEXT_ALIGNMENT_VIEW_START
            }

            it.requestLayout()
        }

        // Same mapping as the helper text, read from the error alignment attribute.
        findViewById<TextView>(R.id.textinput_error)?.let {
            it.textAlignment = when (attr.getInteger(StyleableIds.BottomTextAlignmentTextInputLayout_errorTextAlignment, 0)) {
                0 -> View.TEXT_ALIGNMENT_VIEW_START
                1 -> View.TEXT_ALIGNMENT_CENTER
                2 -> View.TEXT_ALIGNMENT_VIEW_END
                else -> View.TEXT_ALIGNMENT_VIEW_START
            }

            it.requestLayout()
        }

        // The typed array is recycled only after both alignment values have been read.
        attr.recycle()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Padding goes on each text view's grandparent. setPadding replaces all four sides there,
        // so any left, right or bottom padding becomes 0.
        findViewById<TextView>(R.id.textinput_helper_text)
            ?.let {
                (it.parent.parent as? ViewGroup)?.setPadding(
                    0,
                    9.dpToPx().toInt(), 0, 0
                )
            }

        findViewById<TextView>(R.id.textinput_error)
            ?.let {
                (it.parent.parent as? ViewGroup)?.setPadding(
                    0,
                    9.dpToPx().toInt(), 0, 0
                )
                isErrorEnabled = false
            }
    }
}
