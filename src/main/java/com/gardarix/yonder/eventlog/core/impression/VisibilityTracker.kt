/*
 * Fires the impression callback once a view has stayed more than half on screen for delayMillis
 * without a break. Construction registers the tracker as an attach listener. Attaching adds it as
 * a lifecycle observer and launches a polling coroutine in the view tree's lifecycle scope. onStop
 * and detaching cancel that coroutine. Each start cancels the job held in `job` first, so a
 * tracker runs one poll at a time.
 */
package com.gardarix.yonder.eventlog.core.impression

import android.graphics.Rect
import android.os.SystemClock
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger

class VisibilityTracker(
    val view: View,
    val delayMillis: Long,
    val impression: suspend (View) -> Unit,
) : DefaultLifecycleObserver, View.OnAttachStateChangeListener {
    var job: Job? = null

    init {
        view.addOnAttachStateChangeListener(this)
        // The attach callback does not fire for an attachment that already happened, so it is
        // invoked by hand.
        if (view.isAttachedToWindow) {
            onViewAttachedToWindow(view)
        }
    }

    fun startTracking() {
        Logger.tag("VisibilityTracker")
        Logger.d("visible tracking(status=start)")
        job?.cancel()
        // With no lifecycle owner on the view tree, no poll starts and `job` becomes null.
        job = view.findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            // The callback runs only when the poll reports true, not when it ends through
            // cancellation.
            startTrackingScheduler().takeIf { it }?.let {
                impression(view)
            }
        }
    }

    // Visible when more than half of the view's area is shown on screen.
    private suspend fun isVisible(): Boolean = withContext(Dispatchers.Main) {
        if (view.visibility != View.VISIBLE) return@withContext false
        val visibleRect = Rect()
        if (!view.getGlobalVisibleRect(visibleRect)) return@withContext false
        // Long multiplication keeps large views from overflowing Int.
        val visibleArea = visibleRect.width().toLong() * visibleRect.height()
        val totalArea = view.width.toLong() * view.height
        // For a 100x100 view with 100x51 shown, 510000 > 500000 counts as visible; exactly half
        // does not.
        visibleArea * 100 > totalArea * 50
    }

    // Polls every 100 ms until the view has stayed visible for delayMillis.
    private suspend fun startTrackingScheduler(): Boolean = withContext(Dispatchers.IO) {
        var visibleStartTime: Long? = null
        while (isActive) {
            val currentTime = SystemClock.elapsedRealtime()
            if (isVisible()) {
                if (visibleStartTime == null) {
                    visibleStartTime = currentTime
                } else {
                    // With delayMillis 1000, a run seen first at t=0 fires at the first poll at or
                    // after t=1000; any hidden poll resets the timer.
                    val duration = currentTime - visibleStartTime
                    if (duration >= delayMillis) {
                        Logger.tag("VisibilityTracker")
                        Logger.d("onVisibleEvent")
                        return@withContext true
                    }
                }
            } else {
                visibleStartTime = null
            }
            delay(100)
        }
        false
    }

    override fun onCreate(owner: LifecycleOwner) {}
    override fun onStart(owner: LifecycleOwner) {
        startTracking()
    }

    override fun onResume(owner: LifecycleOwner) {}

    override fun onPause(owner: LifecycleOwner) {}

    override fun onStop(owner: LifecycleOwner) {
        job?.cancel()
    }

    override fun onDestroy(owner: LifecycleOwner) {}

    override fun onViewAttachedToWindow(v: View) {
        Logger.tag("VisibilityTracker")
        Logger.d("onViewAttachedToWindow")
        // addObserver replays lifecycle events up to the current state, so onStart may restart
        // tracking right after this.
        view.findViewTreeLifecycleOwner()?.lifecycle?.addObserver(this)
        startTracking()
    }

    override fun onViewDetachedFromWindow(v: View) {
        Logger.tag("VisibilityTracker")
        Logger.d("onViewDetachedFromWindow")
        view.findViewTreeLifecycleOwner()?.lifecycle?.removeObserver(this)
        job?.cancel()
    }
}
