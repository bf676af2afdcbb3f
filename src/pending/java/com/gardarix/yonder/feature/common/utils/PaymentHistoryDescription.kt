/*
 * Renders a payment dialog and suspends the caller until the user answers it.
 * PaymentHistoryDescription draws a description line with historyDate filled into a string
 * template, and skips redrawing when the composer allows it. showPaymentHistoryDialog builds a
 * CommonDialog inside a compose view and attaches that view to the activity window. Each button
 * resumes the suspended coroutine with a DialogState.
 */
package com.gardarix.yonder.feature.common.utils

import androidx.compose.foundation.e_2
import androidx.compose.runtime.Composer
import com.gardarix.yonder.feature.common.StringResources
import com.gardarix.yonder.feature.common.dialog.ComposeDialog
import resources.formattedStringResource
import resources.toDialogText
import android.content.Context
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import androidx.compose.material3.MaterialTheme
import com.gardarix.yonder.feature.common.dialog.CommonDialog
import com.gardarix.yonder.feature.common.dialog.DialogState
import com.gardarix.yonder.feature.common.dialog.PaymentHistory

/** Body description that interpolates [historyDate] into the resource template. */
internal class PaymentHistoryDescription(
    private val historyDate: String,
) : (Composer, Int) -> Unit {
    /**
     * The description has no state of its own. Its only input is historyDate, captured when the
     * object is built.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Redraws unless the change bits report no change (value 2 in the 0x0B mask) and the
        // composer allows skipping.
        if (changed and 0x0000000B != 2 || !composer.skipping) {
            // historyDate is passed as the only format argument of the string template.
            ComposeDialog.Description(e_2.n(0.0f, 3, 0.0f, 0.0f, 13), null, toDialogText(formattedStringResource(StringResources.payment_dialog_duplicate_description_2, arrayOf<Any>(historyDate), composer)), 0L, composer, 24582, 10)
        } else {
            // This keeps the description drawn last time instead of building it again.
            composer.skipToGroupEnd()
        }
    }
}

/**
 * Each path first sets showDialog to false, which hides the dialog. The end button then runs
 * onClickEndButton and resumes with Positive(Unit). The start button and a dismissal resume with
 * Negative.
 */
@Suppress("unused")
suspend fun Context.showPaymentHistoryDialog(
    subtitle: String,
    historyDate: String,
    onClickEndButton: () -> Unit,
): DialogState<Unit> = suspendCancellableCoroutine { continuation ->
    val composeView = createComposeView { showDialog ->
        CommonDialog(
            subtitle,
            getString(StringResources.payment_dialog_duplicate_description),
            MaterialTheme.colorScheme.i(),
            startButtonText = getString(StringResources.common_cancel),
            endButtonText = getString(StringResources.common_ok),
            onClickStartButton = {
                showDialog.value = false
                continuation.resume(DialogState.Negative())
            },
            onClickEndButton = {
                showDialog.value = false
                onClickEndButton()
                continuation.resume(DialogState.Positive(Unit))
            },
            onDismissRequest = {
                showDialog.value = false
                continuation.resume(DialogState.Negative())
            }
        ) {
            // The content slot gets the same historyDate that the description template uses.
            PaymentHistory(historyDate)
        }
    }
    // When findActivity finds no activity, null is passed as the window.
    attachComposeView(composeView, findActivity()?.window)
}
