/*
 * Fades a view in from transparent to opaque over 125 ms along an eased curve, suspending until
 * suspendAnimate returns.
 */
package com.gardarix.yonder.feature.promotion.template.roulette.ui

import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.PathInterpolator
import com.gardarix.yonder.feature.common.utils.suspendAnimate

internal suspend fun fadeInRouletteView(view: View) {
    AlphaAnimation(0f, 1f).apply {
        interpolator = PathInterpolator(0.15f, 0f, 0.2f, 1f)
        duration = 125
    }.run {
        view.visibility = View.VISIBLE
        view.suspendAnimate(this)
    }
}
