/*
 * On each touch-down, sets the editor focus in the activity's post view model, then lets the touch
 * continue to other handlers.
 */
package com.gardarix.yonder.feature.comment

import android.view.MotionEvent
import android.view.View

class FocusEditorTouchListener(
    private val activity: CommentActivity,
) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            activity.postViewModel.setEditorFocus(true)
        }
        return false
    }
}
