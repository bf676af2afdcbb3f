/*
 * Bridges page state callbacks into a ProducerScope channel, and defines nav options that set
 * popExit to R.anim.fake_empty.
 */
package com.gardarix.yonder.feature.viewer

import androidx.navigation.NavOptionsBuilder
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import app.viewer.pageview.PageStateSource as PageStateListener
import app.viewer.position.ViewerPosition

private val resetNavOptions: NavOptionsBuilder.() -> Unit = {
    anim {
        popExit = R.anim.fake_empty
    }
}

// Forwards page state changes from the listener into this channel until it is closed.
internal suspend fun ProducerScope<ViewerPosition>.sendPageStateChanges(listener: PageStateListener) {
    listener.setPageStateListener { state ->
        sendPageState(state)
    }
    // Suspends until the channel closes; returning earlier would end the producer and close the
    // channel.
    awaitClose()
}

private fun ProducerScope<ViewerPosition>.sendPageState(state: ViewerPosition) {
    // trySend never suspends, and a failed send is ignored.
    trySend(state)
}
