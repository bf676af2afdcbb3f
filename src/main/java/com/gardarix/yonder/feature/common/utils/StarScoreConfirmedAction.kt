package com.gardarix.yonder.feature.common.utils

import androidx.compose.runtime.MutableState

/**
 * Confirm callback — forwards the selected [Float] score to the caller's
 * confirm action and hides the dialog.
 */
internal class StarScoreConfirmedAction(
    private val onClickConfirmed: (Float) -> Unit,
    private val showDialog: MutableState<Boolean>,
) : (Float) -> Unit {
    override fun invoke(p1: Float) {
        // The score is forwarded unchanged; no range check happens here.
        onClickConfirmed(p1)
        showDialog.value = false
    }
}
