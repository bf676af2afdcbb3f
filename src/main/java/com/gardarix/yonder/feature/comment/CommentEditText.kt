/*
 * Edit text that clears its own focus when Back is released while it is focused, then still passes
 * the key on to the default pre-IME handling.
 */
package com.gardarix.yonder.feature.comment

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatEditText

class CommentEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs, 0) {

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event != null && event.action == KeyEvent.ACTION_UP && isFocused) {
            clearFocus()
        }
        return super.onKeyPreIme(keyCode, event)
    }
}
