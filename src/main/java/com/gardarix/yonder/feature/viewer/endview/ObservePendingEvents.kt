/*
 * Hands each pending event to handlePendingEvent, suspending until the flow ends or the coroutine
 * is cancelled.
 */
package com.gardarix.yonder.feature.viewer.endview


/**
 * Observes pending events from [ViewerEndViewViewModel.pendingEvents].
 */
internal suspend fun ViewerEndViewFragment.observePendingEvents() {
    // Events are handled one at a time, in emission order.
    viewModel.pendingEvents.collect { event ->
        handlePendingEvent(event)
    }
}
