/*
 * Text view that shows each new non-null message and immediately fades it out, restarting the fade
 * when messages arrive back to back.
 */
package com.gardarix.yonder.feature.viewer.fragment

import android.content.Context
import android.util.AttributeSet
import android.view.animation.AnimationUtils
import com.google.android.material.textview.MaterialTextView
import com.gardarix.yonder.feature.viewer.AnimRes

class ViewerBalloonTextView(
    context: Context,
    attrs: AttributeSet?,
) : MaterialTextView(context, attrs) {
    var message: String? = null
        set(value) {
            // Set consecutive message
            value?.let {
                text = value

                // Cancels a fade still running from the previous message so the new one starts
                // over.
                clearAnimation()

                // fade out immediately
                AnimationUtils.loadAnimation(context, AnimRes.fade_out)
                    .apply {
                        fillAfter = true
                        setAnimationListener(VisibilityAnimationListener(this@ViewerBalloonTextView))
                    }
                    .run {
                        startAnimation(this)
                    }
            }

            // A null value is stored without touching the text or animation.
            field = value
        }
}
