package com.gardarix.yonder.feature.common.utils

import androidx.compose.runtime.MutableState
import com.gardarix.yonder.feature.common.dialog.DialogState
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * Cancel button callback — delivers [DialogState.Idle] to the suspended coroutine
 * while it is still active, fires the caller's cancel lambda, and hides the dialog.
 */
internal class DownloadCanceledAction(
    private val continuation: CancellableContinuation<DialogState<Unit>>,
    private val onClickCanceled: () -> Unit,
    private val showDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // The isActive guard matters because resuming a continuation twice throws; a second click
        // or an already cancelled caller must not resume again.
        if (continuation.isActive) {
            continuation.resume(DialogState.Idle())
        }
        // The cancel lambda and hiding the dialog run even when the coroutine is no longer
        // waiting.
        onClickCanceled()
        showDialog.value = false
    }
}
