/*
 * Bridges a snackbar's dismiss callback to a suspended coroutine by resuming it with Unit.
 */
package com.gardarix.yonder.feature.titledetail

import com.google.android.material.snackbar.BaseTransientBottomBar
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Resumes the waiting coroutine once the snackbar is dismissed.
 */
class SnackbarDismissCallback(private val continuation: CancellableContinuation<Unit>) :
    BaseTransientBottomBar.BaseCallback<BaseTransientBottomBar<*>>() {
    override fun onDismissed(
        transientBottomBar: BaseTransientBottomBar<*>,
        event: Int
    ) {
        // The isActive check skips a second resume, which would throw, and skips resuming after
        // the wait was cancelled.
        if (continuation.isActive) continuation.resume(Unit)
    }
}
