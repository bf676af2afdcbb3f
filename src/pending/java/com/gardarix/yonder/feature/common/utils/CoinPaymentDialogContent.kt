package com.gardarix.yonder.feature.common.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.gardarix.yonder.domain.usecase.payment.pipeline.pipe.PaymentPipeResult
import com.gardarix.yonder.feature.common.dialog.CoinPaymentDialog
import com.gardarix.yonder.feature.common.dialog.DialogState

import app.model.AppConfiguration

import kf.CoinPaymentUiState

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.Flow
import android.content.Context
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Content of the dialog shown by showCoinPaymentDialog.
 */
internal fun CoinPaymentDialogContent(
    uiState: CoinPaymentUiState,
    appConfigurationFlow: Flow<AppConfiguration>,
    continuation: CancellableContinuation<DialogState<PaymentPipeResult>>,
    onClickUnLockButton: (Int) -> Unit,
    onClickEldeLinButton: (Long) -> Unit,
    onDismissRequest: () -> Unit,
): @Composable (MutableState<Boolean>) -> Unit =
    { showDialog ->
        CoinPaymentDialog.PaymentDialog(
            uiState = uiState,
            appConfigurationFlow = appConfigurationFlow,
            onClickUnLockButton = { coinPaymentUnlockClick(continuation, onClickUnLockButton, showDialog) },
            onClickEldeLinButton = { coinPaymentEldeLinClick(continuation, onClickEldeLinButton, showDialog) },
            onDismissRequest = { coinPaymentDismissClick(continuation, onDismissRequest, showDialog) },
        )
    }

@Suppress("unused")
suspend fun Context.showCoinPaymentDialog(
    state: CoinPaymentUiState,
    userWalletFlow: Flow<*>,
    onClickButton: (coin: Int) -> Unit,
    onDismissRequest: (editCoinResult: Int) -> Unit,
) = suspendCancellableCoroutine<Unit> { continuation ->
    val onClickCloseButton = {}
    val composeView = createComposeView {
        CoinPaymentDialog(
            state,
            userWalletFlow,
            onClickButton = onClickButton,
            onDismissRequest = { editCoinResult ->
                onDismissRequest(editCoinResult)
                continuation.resume(Unit)
            },
            onClickCloseButton = onClickCloseButton
        )
    }
    attachComposeView(composeView, findActivity()?.window)
}
