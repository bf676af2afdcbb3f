/*
 * Implements HapticPerformer by asking the given View to play the platform's text-handle-move
 * haptic feedback.
 */
package ui.haptic

import android.view.HapticFeedbackConstants
import android.view.View

class HapticFeedbackPerformer(val view: View) : HapticPerformer {

    override fun performHaptic() {
        view.performHapticFeedback(
            HapticFeedbackConstants.TEXT_HANDLE_MOVE
        )
    }
}
