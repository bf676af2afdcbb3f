/*
 * Suspends the caller until the coin payment dialog closes and hands back a DialogState carrying a
 * PaymentPipeResult. showCoinPaymentDialog builds the dialog content from the given state, config
 * flow and callbacks, wraps it in a compose view, and attaches that view to the window of the
 * activity behind this Context. The content passes the same continuation and showDialog flag into
 * the unlock, shop and dismiss click wrappers, which are where the suspended call gets its result.
 */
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
        CoinPaymentDialog(
            uiState = uiState,
            appConfigurationFlow = appConfigurationFlow,
            onClickUnLockButton = CoinPaymentUnlockClick(continuation, onClickUnLockButton, showDialog),
            onClickEldeLinButton = CoinPaymentEldeLinClick(continuation, onClickEldeLinButton, showDialog),
            onDismissRequest = CoinPaymentDismissClick(continuation, onDismissRequest, showDialog),
        )
    }

/**
 * Shows the coin payment popup and waits for the user's choice: an unlock or the coin shop
 * (Success), or a dismissal (Loading).
 */
suspend fun Context.showCoinPaymentDialog(
    state: CoinPaymentUiState,
    appConfigurationFlow: Flow<AppConfiguration>,
    onClickUnLockButton: (Int) -> Unit = CoinPaymentIntNoOp,
    onClickEldeLinButton: (Long) -> Unit = CoinPaymentLongNoOp,
    onDismissRequest: () -> Unit = CoinPaymentNoOp,
) = suspendCancellableCoroutine<DialogState<PaymentPipeResult>> { continuation ->
    val composeView = createComposeView(
        CoinPaymentDialogContent(state, appConfigurationFlow, continuation, onClickUnLockButton, onClickEldeLinButton, onDismissRequest),
    )
    // The coroutine stays suspended after this block returns. It continues only when a click
    // wrapper resumes the continuation, or when the caller is cancelled. A missing activity passes
    // a null window on to attachComposeView.
    attachComposeView(composeView, findActivity()?.window)
}
