package com.gardarix.yonder.eventlog.core.impression

import android.view.View
import androidx.lifecycle.findViewTreeLifecycleOwner
import java.lang.ref.WeakReference
import java.util.WeakHashMap

class VisibilityTrackerContainer {

    companion object

    val trackers = WeakHashMap<View, WeakReference<VisibilityTracker>>()

    fun trackView(view: View, impression: (View) -> Unit) {
        // Re-tracking the same view first unhooks the old tracker so its callbacks and job stop.
        trackers.remove(view)?.get()?.let { tracker ->
            tracker.view.apply {
                findViewTreeLifecycleOwner()?.lifecycle?.removeObserver(tracker)
                removeOnAttachStateChangeListener(tracker)
                tracker.job?.cancel()
            }
        }
        // Trackers are weakly keyed by view and held weakly (the view's attach listener keeps each
        // alive), so a collected view drops its entry; each impression needs one second of visibility.
        trackers[view] = WeakReference(VisibilityTracker(view = view, delayMillis = 1000L) {
            impression(it)
        })
    }
}
