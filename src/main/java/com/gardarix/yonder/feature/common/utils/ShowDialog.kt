/*
 * Bridges a callback-based MaterialAlertDialog to a suspending call; the coroutine resumes when
 * the dialog is dismissed, however that happens.
 */
package com.gardarix.yonder.feature.common.utils

import android.content.Context
import com.gardarix.yonder.feature.common.dialog.DialogResult
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Shows a dialog with one button and waits until it closes: the button runs [onPositive], closing
 * it any other way runs [onNegative].
 */
suspend fun showDialog(
    context: Context,
    title: String,
    message: String?,
    button: String,
    onPositive: () -> DialogResult<Unit>,
    onNegative: () -> Unit,
) = suspendCancellableCoroutine { continuation ->
    var confirmed = false
    val dialog = MaterialAlertDialogBuilder(context)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(button) { _, _ ->
            confirmed = true
            onPositive()
        }
        .setOnDismissListener {
            // The button sets confirmed before the dialog closes, so only a back press, outside
            // tap or programmatic dismiss runs onNegative.
            if (!confirmed) onNegative()
            // isActive prevents a second resume, e.g. when cancellation already dismissed the
            // dialog.
            if (continuation.isActive) continuation.resume(Unit)
        }
        .show()
    // Cancelling the caller closes the dialog; the dismiss listener then runs onNegative but skips
    // the resume.
    continuation.invokeOnCancellation { dialog.dismiss() }
}
