/*
 * Unlock handler for a coin payment dialog. It resumes the suspended caller with a Success
 * wrapping UnlockConfirm and the Int amount, passes that same amount to the unlock callback, then
 * clears showDialog.
 */
package com.gardarix.yonder.feature.common.utils

import androidx.compose.runtime.MutableState
import com.gardarix.yonder.domain.usecase.payment.pipeline.pipe.PaymentPipeResult
import com.gardarix.yonder.feature.common.dialog.DialogState
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class CoinPaymentUnlockClick(
    private val continuation: CancellableContinuation<DialogState<PaymentPipeResult>>,
    private val onClickUnLockButton: (Int) -> Unit,
    private val showDialog: MutableState<Boolean>,
) : (Int) -> Unit {
    override fun invoke(remainCoin: Int) {
        // Guarded by isActive, so a repeated click after the first resume, or a cancelled wait, is
        // skipped rather than resumed twice.
        continuation.takeIf { it.isActive }?.resume(
            DialogState.Success(
                PaymentPipeResult.UnlockConfirm(remainCoin),
            ),
        )
        onClickUnLockButton(remainCoin)
        showDialog.value = false
    }
}
