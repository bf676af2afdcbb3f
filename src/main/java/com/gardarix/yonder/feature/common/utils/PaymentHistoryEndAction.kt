package com.gardarix.yonder.feature.common.utils

import androidx.compose.runtime.MutableState
import com.gardarix.yonder.feature.common.dialog.DialogState
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * End button callback — delivers [DialogState.Success] to the suspended
 * coroutine while it is still active, fires the caller's end button action,
 * and hides the dialog.
 */
internal class PaymentHistoryEndAction(
    private val continuation: CancellableContinuation<DialogState<Unit>>,
    private val onClickEndButton: () -> Unit,
    private val showDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // Success is sent only once; if another action already resumed, the end lambda still runs.
        if (continuation.isActive) {
            continuation.resume(DialogState.Success(Unit))
        }
        // Runs after the resume, so the waiting coroutine is already scheduled when the caller's
        // action executes.
        onClickEndButton()
        showDialog.value = false
    }
}
