/*
 * Removes the attach listener when the waiting coroutine is cancelled, whatever the cause.
 */
package com.gardarix.yonder.eventlog.core

import android.view.View

internal class WaitForAttachedCancellation(
    private val view: View,
    private val listener: AttachListener,
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        view.removeOnAttachStateChangeListener(listener)
    }
}
