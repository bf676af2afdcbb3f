/*
 * Start-button callback that always runs its handler, even after the coroutine has resumed or been
 * cancelled, and resumes the coroutine with the returned state only while it is active.
 */
package com.gardarix.yonder.feature.common.utils

import com.gardarix.yonder.feature.common.dialog.DialogState
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class CommonDialogStartClick(
    private val onClickStartButton: () -> DialogState<Unit>,
    private val continuation: CancellableContinuation<DialogState<Unit>>
) : () -> Unit {
    override fun invoke() {
        val dialogState = onClickStartButton.invoke()
        if (continuation.isActive) {
            continuation.resume(dialogState)
        }
    }
}
