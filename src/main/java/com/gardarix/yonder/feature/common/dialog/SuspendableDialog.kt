/*
 * A Dialog that a coroutine can await: suspendShow shows it and suspends until dismiss resumes the
 * caller with a DialogResult. finishWith records Confirmed and cancel records Cancelled before the
 * dialog closes. Any other dismissal yields Dismissed, or DismissedForConfigChange while the
 * Activity is changing configurations.
 */
package com.gardarix.yonder.feature.common.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

open class SuspendableDialog<T>(context: Context) : Dialog(context) {
    private var result: DialogResult<T>? = null
    private var pendingContinuation: CancellableContinuation<DialogResult<T>>? =
        null

    final override fun dismiss() {
        pendingContinuation?.takeIf { it.isActive }?.let { continuation ->
            val hasContextChanged = context.findActivity()?.isChangingConfigurations == true

            val result =
                if (hasContextChanged) {
                    result ?: DialogResult.DismissedForConfigChange()
                } else {
                    result ?: DialogResult.Dismissed()
                }
            continuation.resume(result)
            // Clearing the continuation means later dismiss calls only close the window, so the
            // caller is resumed at most once.
            pendingContinuation = null
        }

        super.dismiss()
    }

    suspend fun suspendShow(): DialogResult<T> =
        suspendCancellableCoroutine { continuation ->
            result = null
            pendingContinuation = continuation

            // Once the awaiting coroutine is cancelled, the continuation is no longer active, so
            // dismiss only closes the window.
            continuation.invokeOnCancellation {
                dismiss()
            }

            show()
        }

    protected fun finishWith(value: T) {
        result = DialogResult.Confirmed(value)
        dismiss()
    }

    final override fun cancel() {
        result = DialogResult.Cancelled()
        // Dialog.cancel goes on to call dismiss, which delivers the Cancelled result.
        super.cancel()
    }
}

/**
 * Walks down the chain of base contexts and returns null if it reaches a non-wrapper context
 * without finding an Activity.
 */
private fun Context.findActivity(): Activity? {
    var current: Context = this
    while (current is ContextWrapper) {
        if (current is Activity) return current
        current = current.baseContext
    }
    return null
}
