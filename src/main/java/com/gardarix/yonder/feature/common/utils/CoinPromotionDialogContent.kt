/*
 * Shows the promotion result dialog and suspends until the user confirms or dismisses it.
 * Confirming resumes with Success(Unit), and dismissing resumes with Loading(). Each path then
 * runs its callback and sets showDialog to false to hide the dialog. The isActive check skips
 * resuming once the continuation has been resumed or cancelled, so a second click cannot resume it
 * twice.
 */
package com.gardarix.yonder.feature.common.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.gardarix.yonder.feature.common.dialog.CoinPromotionDialog
import com.gardarix.yonder.feature.common.dialog.DialogState
import com.gardarix.yonder.feature.common.uistate.JoinPromotionResultDialogUiState

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation
import android.content.Context
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Content of the dialog shown by showCoinPromotionDialog.
 */
internal fun CoinPromotionDialogContent(
    uiState: JoinPromotionResultDialogUiState,
    continuation: CancellableContinuation<DialogState<Unit>>,
    onClickConfirm: () -> Unit,
    onDismissRequest: () -> Unit,
): @Composable (MutableState<Boolean>) -> Unit =
    { showDialog ->
        CoinPromotionDialog.showPromotionResult(
            uiState = uiState,
            onClickConfirm = {
                if (continuation.isActive) continuation.resume(DialogState.Success(Unit))
                onClickConfirm()
                showDialog.value = false
            },
            onDismissRequest = {
                if (continuation.isActive) continuation.resume(DialogState.Loading())
                onDismissRequest()
                showDialog.value = false
            },
        )
    }

/** Shows the coin promotion result; [onClosed] runs once the user confirms or dismisses it. */
suspend fun Context.suspendShowCoinPromotionDialog(
    state: JoinPromotionResultDialogUiState,
    onClosed: () -> Unit = {},
) = suspendCancellableCoroutine { continuation ->
    val composeView = createComposeView(CoinPromotionDialogContent(state, continuation, onClosed, onClosed))
    // onClosed is passed as both the confirm and the dismiss callback, so it runs on either exit.
    // It runs inside the click handler right after the resume is queued. The call returns a
    // DialogState<Unit>, as the continuation's type infers it.
    attachComposeView(composeView, findActivity()?.window)
}
