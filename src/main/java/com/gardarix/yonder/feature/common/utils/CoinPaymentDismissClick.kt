/*
 * Dismiss handler for a coin payment dialog. It resumes the suspended caller with a Loading state,
 * then runs the dismiss callback, then clears the shared showDialog flag.
 */
package com.gardarix.yonder.feature.common.utils

import androidx.compose.runtime.MutableState
import com.gardarix.yonder.domain.usecase.payment.pipeline.pipe.PaymentPipeResult
import com.gardarix.yonder.feature.common.dialog.DialogState
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class CoinPaymentDismissClick(
    private val continuation: CancellableContinuation<DialogState<PaymentPipeResult>>,
    private val onDismissRequest: () -> Unit,
    private val showDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // The isActive check skips resuming a continuation that was already resumed or cancelled,
        // because resuming it twice would throw.
        continuation.takeIf { it.isActive }?.resume(
            DialogState.Loading(),
        )
        onDismissRequest()
        showDialog.value = false
    }
}
