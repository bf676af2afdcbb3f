package com.gardarix.yonder.feature.common.utils

import androidx.compose.runtime.MutableState
import com.gardarix.yonder.feature.common.dialog.DialogState
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * Dismiss callback — delivers [DialogState.Loading] to the suspended coroutine
 * while it is still active and hides the dialog.
 */
internal class PaymentHistoryDismissAction(
    private val continuation: CancellableContinuation<DialogState<Unit>>,
    private val showDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // The guard avoids the exception a second resume would throw after another action or
        // cancellation.
        if (continuation.isActive) {
            continuation.resume(DialogState.Loading())
        }
        // Hiding happens regardless of whether the continuation was still waiting.
        showDialog.value = false
    }
}
