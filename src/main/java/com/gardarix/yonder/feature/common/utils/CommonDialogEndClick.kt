/*
 * End-button callback that asks its optional handler for a dialog state and resumes the waiting
 * coroutine with it only while that coroutine is active.
 */
package com.gardarix.yonder.feature.common.utils

import com.gardarix.yonder.feature.common.dialog.DialogState
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class CommonDialogEndClick(
    private val onClickEndButton: (() -> DialogState<Unit>)?,
    private val continuation: CancellableContinuation<DialogState<Unit>>
) : () -> Unit {
    override fun invoke() {
        // With a null handler the click returns here, leaving the coroutine suspended.
        val dialogState = onClickEndButton?.invoke() ?: return
        if (continuation.isActive) {
            continuation.resume(dialogState)
        }
    }
}
