package com.gardarix.yonder.feature.viewer

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter

/**
 * Helper used by [NovelViewerActivity] to collect the end view's event log UI state while the
 * lifecycle is at least [minActiveState], skipping emissions that
 * [NovelViewerActivityEventLogComparator] treats as unchanged.
 *
 * @property owner Lifecycle owner used to scope the subscription.
 * @property minActiveState The minimum lifecycle state required to collect.
 * @property activity The activity reference used to dispatch events.
 */
class NovelViewerActivityEventLogLauncher(
    private val owner: LifecycleOwner,
    private val minActiveState: Lifecycle.State,
    private val activity: NovelViewerActivity
) {

    /**
     * Suspends until the owner's lifecycle is destroyed, so call it from a coroutine scoped to
     * that owner.
     */
    suspend fun subscribe() {
        // Collection is cancelled below the minimum state and restarted from the flow's current
        // value on returning to it.
        owner.lifecycle.repeatOnLifecycle(minActiveState) {
            // Invalid states are dropped before deduplication, so they never count as the last
            // value seen; collectLatest cancels unfinished handling when a newer state arrives.
            activity.viewerEndViewViewModel.eventLogUiState
                .filter { eventLogState ->
                    eventLogState.contentsLoadComplete
                }
                .distinctUntilChanged(NovelViewerActivityEventLogComparator)
                .collectLatest { activity.handleEventLogUiState(it) }
        }
    }
}
