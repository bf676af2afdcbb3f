package com.gardarix.yonder.feature.common.utils

import androidx.compose.runtime.MutableState
import com.gardarix.yonder.feature.common.dialog.DialogState
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * Cancel button callback — delivers [DialogState.Idle] to the suspended coroutine
 * while it is still active and hides the dialog.
 */
internal class PaymentHistoryCancelAction(
    private val continuation: CancellableContinuation<DialogState<Unit>>,
    private val showDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // Resuming twice throws, so an inactive continuation, already resumed or cancelled, is
        // skipped.
        if (continuation.isActive) {
            continuation.resume(DialogState.Idle())
        }
        // The dialog is hidden even when the continuation was not resumed.
        showDialog.value = false
    }
}
