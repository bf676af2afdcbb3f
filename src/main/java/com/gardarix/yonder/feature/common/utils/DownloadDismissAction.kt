package com.gardarix.yonder.feature.common.utils

import androidx.compose.runtime.MutableState
import com.gardarix.yonder.feature.common.dialog.DialogState
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * Dismiss callback — delivers [DialogState.Loading] to the suspended coroutine
 * while it is still active, fires the caller's dismiss lambda, and hides the dialog.
 */
internal class DownloadDismissAction(
    private val continuation: CancellableContinuation<DialogState<Unit>>,
    private val onDismissRequest: () -> Unit,
    private val showDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // The guard prevents a second resume, which would throw, when another button already
        // resumed or the caller was cancelled.
        if (continuation.isActive) {
            continuation.resume(DialogState.Loading())
        }
        // The caller's dismiss lambda and hiding run whether or not the coroutine was resumed.
        onDismissRequest()
        showDialog.value = false
    }
}
