/*
 * Animation helpers start a view animation or an APNG asset. The suspending forms resume the
 * coroutine through a listener or callback, and on cancellation they stop the animation and detach
 * that listener or callback.
 */
package com.gardarix.yonder.feature.common.utils

import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import com.github.penfeizhou.animation.apng.APNGDrawable
import com.github.penfeizhou.animation.loader.AssetStreamLoader
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/** Returns when the view animation finished. */
suspend fun View.suspendAnimate(animation: Animation) {
    // The listener is set before startAnimation so the end callback cannot be missed.
    return suspendCancellableCoroutine { cont ->
        val listener = object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) = Unit
            override fun onAnimationRepeat(animation: Animation?) = Unit

            override fun onAnimationEnd(animation: Animation?) {
                cont.resume(Unit)
            }
        }

        // Clearing the listener on cancellation stops a late end callback from resuming the
        // cancelled continuation.
        cont.invokeOnCancellation {
            animation.cancel()
            animation.setAnimationListener(null)
        }

        animation.setAnimationListener(listener)
        startAnimation(animation)
    }
}

/**
 * Sets the asset at path as the background with loop limit -1 and returns without waiting.
 */
fun View.playApng(path: String) {
    AssetStreamLoader(context, path).let { loader ->
        APNGDrawable(loader).let {
            background = it
            it.setLoopLimit(-1)
            it.start()
        }
    }
}

/**
 * Returns when the [loopCount] has been completed.
 **/
suspend fun ImageView.suspendAnimateAPNG(path: String, loopCount: Int) {
    val apng = AssetStreamLoader(context, path).let { APNGDrawable(it) }
    // The callback and cancellation handler are registered before start, so both are in place when
    // playback begins.
    suspendCancellableCoroutine<Unit> { cont ->
        val apngListener = DrawableResumeTarget(cont)
        cont.invokeOnCancellation {
            apng.stop()
            apng.unregisterAnimationCallback(apngListener)
        }
        apng.registerAnimationCallback(
            apngListener,
        )
        background = apng
        apng.setLoopLimit(loopCount)
        apng.start()
    }
}
