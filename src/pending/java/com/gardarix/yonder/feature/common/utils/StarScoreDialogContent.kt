/*
 * Shows the star rating dialog from Compose. StarScoreDialogContent remembers three actions, each
 * keyed on its caller lambda and the shared showDialog state, and passes them to
 * StarScoreDialog.ratingDialog; every action runs the caller's lambda and then sets showDialog to
 * false. showStarScoreDialog attaches a compose view holding StarScoreDialog to the activity
 * window and returns without waiting for input.
 */
package com.gardarix.yonder.feature.common.utils

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.gardarix.yonder.feature.common.dialog.StarScoreDialog
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper

/** Composable content that wires a [showDialog] flag into [StarScoreDialog]. */
internal class StarScoreDialogContent(
    private val onClickCanceled: () -> Unit,
    private val onClickConfirmed: (Float) -> Unit,
    private val onDismissRequest: () -> Unit,
) : (MutableState<Boolean>, Composer, Int) -> Unit {
    override fun invoke(showDialog: MutableState<Boolean>, composer: Composer, changed: Int) {
        var dirty: Int = changed
        // As in the download content, the composer is asked about showDialog only when the
        // caller's flags carry no answer.
        if (changed and 0x0E == 0) {
            dirty = dirty or (if (composer.changed(showDialog)) 4 else 2)
        }
        // Skip when showDialog is unchanged and the composer allows skipping.
        if (dirty and 0x5B == 0x12 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Each callback is remembered, keyed on its caller action and showDialog.
        composer.startReplaceableGroup(511388516)
        // Using or instead of || makes both changed calls run every time, so the composer sees the
        // same sequence of checks on each recomposition.
        val canceledInvalid: Boolean = composer.changed(onClickCanceled) or composer.changed(showDialog)
        var rememberedCanceled: Any? = composer.rememberedValue()
        // On first composition the slot holds Composer.Empty, so a StarScoreCanceledAction is
        // stored; a later pass with the same onClickCanceled and showDialog reuses that instance,
        // while a new lambda or state object replaces it.
        if (canceledInvalid || rememberedCanceled === Composer.Empty) {
            rememberedCanceled = StarScoreCanceledAction(onClickCanceled, showDialog)
            composer.updateRememberedValue(rememberedCanceled)
        }
        composer.endReplaceableGroup()
        val onCanceled: () -> Unit = rememberedCanceled as () -> Unit
        composer.startReplaceableGroup(511388516)
        val confirmedInvalid: Boolean = composer.changed(onClickConfirmed) or composer.changed(showDialog)
        var rememberedConfirmed: Any? = composer.rememberedValue()
        if (confirmedInvalid || rememberedConfirmed === Composer.Empty) {
            rememberedConfirmed = StarScoreConfirmedAction(onClickConfirmed, showDialog)
            composer.updateRememberedValue(rememberedConfirmed)
        }
        val onConfirmed: (Float) -> Unit = rememberedConfirmed as (Float) -> Unit
        composer.endReplaceableGroup()
        composer.startReplaceableGroup(511388516)
        val dismissedInvalid: Boolean = composer.changed(onDismissRequest) or composer.changed(showDialog)
        var rememberedDismissed: Any? = composer.rememberedValue()
        if (dismissedInvalid || rememberedDismissed === Composer.Empty) {
            rememberedDismissed = StarScoreDismissAction(onDismissRequest, showDialog)
            composer.updateRememberedValue(rememberedDismissed)
        }
        val onDismissed: () -> Unit = rememberedDismissed as () -> Unit
        composer.endReplaceableGroup()
        // The remembered callbacks keep their identity between passes, so ratingDialog receives
        // the same lambdas while their keys stay the same.
        StarScoreDialog.ratingDialog(onCanceled, onConfirmed, onDismissed, composer, 0x0C00, 0)
    }
}

@Suppress("unused")
fun FragmentContextWrapper.showStarScoreDialog(
    onClickConfirm: (score: Int) -> Unit,
) {
    // Both locals are empty lambdas passed straight into StarScoreDialog, so only onClickConfirm
    // carries caller behavior.
    val onClickCanceled = {}
    val onDismissRequest = {}
    val composeView = createComposeView { StarScoreDialog(onClickCanceled, onClickConfirm, onDismissRequest) }
    attachComposeView(composeView, findActivity()?.window)
}
