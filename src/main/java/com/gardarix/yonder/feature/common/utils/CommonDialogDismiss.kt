/*
 * Dismiss callback that resumes the waiting coroutine with a Loading state if it is still active,
 * then always calls the given dismiss handler.
 */
package com.gardarix.yonder.feature.common.utils

import com.gardarix.yonder.feature.common.dialog.DialogState
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class CommonDialogDismiss(
    private val continuation: CancellableContinuation<DialogState<Unit>>,
    private val onDismissRequest: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // Resuming an already resumed continuation throws IllegalStateException, so a later
        // dismiss must skip the resume.
        if (continuation.isActive) {
            continuation.resume(DialogState.Loading())
        }
        onDismissRequest.invoke()
    }
}
