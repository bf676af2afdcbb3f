/*
 * Acts as a flow collector that treats each emitted value as a snackbar, shows it and keeps the
 * collecting coroutine suspended, so the next value waits until the current bar is finished.
 */
package com.gardarix.yonder.feature.titledetail

import com.google.android.material.snackbar.BaseTransientBottomBar
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.suspendCancellableCoroutine

internal object SnackbarDismissCollector : FlowCollector<Any> {

    // Shows each bar and suspends until it is dismissed; cancellation dismisses it.
    override suspend fun emit(value: Any) {
        // The bar's type argument is unchecked, but a value that is not a BaseTransientBottomBar
        // fails this cast with a ClassCastException.
        @Suppress("UNCHECKED_CAST")
        val snackbar = value as BaseTransientBottomBar<BaseTransientBottomBar<*>>
        suspendCancellableCoroutine<Unit> { continuation ->

            continuation.invokeOnCancellation {
                snackbar.dismiss()
            }

            // The continuation is handed to SnackbarDismissCallback before show is called.
            snackbar.addCallback(SnackbarDismissCallback(continuation))

            snackbar.show()
        }
    }
}
