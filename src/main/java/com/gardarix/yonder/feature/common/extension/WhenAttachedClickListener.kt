/*
 * Attach listener that, on the first attachment, removes itself from the button and starts
 * collecting throttled clicks on the click target in the lifecycle scope of the attached view's
 * tree.
 */
package com.gardarix.yonder.feature.common.extension

import android.view.View
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class WhenAttachedClickListener(
    val button: View,
    val clickTarget: View,
    val doOnClicked: (View) -> Unit,
) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(view: View) {
        // Removing the listener first keeps later re-attachments from adding another collector.
        button.removeOnAttachStateChangeListener(this)
        val lifecycleOwner = view.findViewTreeLifecycleOwner() ?: return
        clickTarget.click()
            .throttle()
            .onEach { doOnClicked(clickTarget) }
            .launchIn(lifecycleOwner.lifecycleScope)
    }

    override fun onViewDetachedFromWindow(view: View) {
    }
}
