package com.gardarix.yonder.feature.common.utils

import androidx.compose.runtime.MutableState

import com.gardarix.yonder.feature.common.dialog.DialogState

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

/**
 * Confirm action of the dialog shown by showDownloadDialog.
 */
internal fun DownloadConfirmAction(
    continuation: CancellableContinuation<DialogState<Unit>>,
    onConfirmed: () -> Unit,
    showDialog: MutableState<Boolean>,
): () -> Unit = {
    if (continuation.isActive) continuation.resume(DialogState.Success(Unit))
    onConfirmed()
    showDialog.value = false
}
