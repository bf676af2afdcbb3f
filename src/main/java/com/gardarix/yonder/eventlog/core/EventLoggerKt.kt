package com.gardarix.yonder.eventlog.core

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.compose.foundation.gestures.b
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.gardarix.yonder.eventlog.core.impression.ImpressionDuplicateChecker
import com.gardarix.yonder.eventlog.core.impression.ImpressionDuplicateCheckerProvider
import com.gardarix.yonder.eventlog.core.impression.VisibilityTrackerContainer
import com.gardarix.yonder.eventlog.core.impression.VisibilityTrackerProvider
import kotlin.coroutines.resume
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Log an impression event once the [view] is attached to the window and reported by its visibility tracker.
 */
fun logImpression(
    view: View,
    event: EventLoggerBuilder.() -> Unit,
) {
    val eventLoggerBuilder = EventLoggerBuilder()
    event.invoke(eventLoggerBuilder)
    val impressionLogger = eventLoggerBuilder.build()

    // The view must be attached before tracking starts, so this suspends until attach and gives up
    // if the view detaches first.
    MainScope().launch {
        // Suspend until the view is attached to a window
        suspendCancellableCoroutine<Unit> { continuation ->
            if (view.isAttachedToWindow) {
                continuation.resume(Unit)
            } else {
                // The listener resumes on attach and cancels on detach; the cancellation handler
                // removes it so a cancelled wait leaves no listener on the view.
                val listener = AttachListener(view, continuation)
                view.addOnAttachStateChangeListener(listener)
                continuation.invokeOnCancellation(WaitForAttachedCancellation(view, listener))
            }
        }

        // Without a hosting fragment or provider this falls back to a fresh container, so the
        // impression is still tracked but nothing is shared.
        val visibilityTracker = runCatching {
            b.H(VisibilityTrackerProvider::class.java, FragmentManager.findFragment<Fragment>(view))
                .visibilityTrackerContainer
        }.getOrDefault(VisibilityTrackerContainer())

        visibilityTracker.trackView(view) {
            val key = impressionLogger.key
            // Check if the key is already present in the map
            if (key != null) {
                // Same fallback: a fresh checker here has an empty map, so duplicates are only
                // suppressed when the fragment supplies a shared checker.
                val impressionDuplicateChecker = runCatching {
                    b.H(ImpressionDuplicateCheckerProvider::class.java, FragmentManager.findFragment<Fragment>(view))
                        .impressionDuplicateChecker
                }.getOrDefault(ImpressionDuplicateChecker())

                // Registering the checker with the view's lifecycle lets it react to lifecycle
                // changes; with no lifecycle owner it is not registered.
                view.findViewTreeLifecycleOwner()?.lifecycle?.addObserver(
                    impressionDuplicateChecker,
                )

                // A key already recorded means this impression was logged before; a null key skips
                // the check and logs every time.
                if (impressionDuplicateChecker.seenImpressions[key] == Unit) return@trackView

                impressionDuplicateChecker.seenImpressions[key] = Unit
            }

            // Key not found, proceed with track the impression
            impressionLogger.log(view.context)
        }
    }
}

/**
 * Start log process with [event]
 */
fun Context.logEvent(event: EventLoggerBuilder.() -> Unit) {
    val eventLoggerBuilder = EventLoggerBuilder()
    event.invoke(eventLoggerBuilder)
    val eventLogger = eventLoggerBuilder.build()
    eventLogger.log(this)
}

/**
 * Log Event with the context of this view.
 */
fun View.logView(
    event: EventLoggerBuilder.() -> Unit,
) {
    val eventLoggerBuilder = EventLoggerBuilder()
    event.invoke(eventLoggerBuilder)
    eventLoggerBuilder.build().log(context)
}

/**
 * Log Event with this Activity as context.
 */
fun Activity.logActivity(
    event: EventLoggerBuilder.() -> Unit,
) {
    val eventLoggerBuilder = EventLoggerBuilder()
    event.invoke(eventLoggerBuilder)
    eventLoggerBuilder.build().dismiss(this)
}

/**
 * Log Event each time the Fragment's lifecycle reaches [state]
 */
fun Fragment.logScreenView(
    state: Lifecycle.State,
    event: EventLoggerBuilder.() -> Unit,
) {
    // Collection is bound to the view lifecycle, so it stops when the view is destroyed, while
    // repeatOnLifecycle follows the fragment lifecycle.
    viewLifecycleOwner.lifecycleScope.launch {
        lifecycle.repeatOnLifecycle(state) {
            context?.let {
                val eventLoggerBuilder = EventLoggerBuilder()
                // The builder block runs again on each entry into state, so params are recomputed
                // every time.
                event.invoke(eventLoggerBuilder)
                eventLoggerBuilder.build().dismiss(it)
            }
        }
    }
}

/**
 * Log Event if the Fragment has a context
 */
fun Fragment.logFragment(event: EventLoggerBuilder.() -> Unit) {
    // Without an attached context nothing is built and the event is silently skipped.
    context?.let {
        val eventLoggerBuilder = EventLoggerBuilder()
        event.invoke(eventLoggerBuilder)
        eventLoggerBuilder.build().dismiss(it)
    }
}
