/*
 * Turns a view's attach-state callbacks into a suspended coroutine: attaching resumes the waiting
 * continuation, and detaching unregisters this listener and cancels the continuation.
 */
package com.gardarix.yonder.eventlog.core

import android.view.View
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class AttachListener(
    private val view: View,
    private val continuation: CancellableContinuation<Unit>,
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        continuation.resume(Unit)
    }

    override fun onViewDetachedFromWindow(v: View) {
        view.removeOnAttachStateChangeListener(this)
        continuation.cancel()
    }
}
