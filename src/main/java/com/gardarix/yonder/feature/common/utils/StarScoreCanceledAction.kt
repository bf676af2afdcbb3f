package com.gardarix.yonder.feature.common.utils

import androidx.compose.runtime.MutableState

/**
 * Cancel callback — fires the caller's cancel action and hides the dialog.
 */
internal class StarScoreCanceledAction(
    private val onClickCanceled: () -> Unit,
    private val showDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // The caller's action runs before the dialog is hidden.
        onClickCanceled()
        showDialog.value = false
    }
}
