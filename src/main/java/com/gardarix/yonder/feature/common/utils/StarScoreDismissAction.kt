package com.gardarix.yonder.feature.common.utils

import androidx.compose.runtime.MutableState

/**
 * Dismiss callback — fires the caller's dismiss action and hides the dialog.
 */
internal class StarScoreDismissAction(
    private val onDismissRequest: () -> Unit,
    private val showDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // The caller's action runs before the dialog is hidden.
        onDismissRequest()
        showDialog.value = false
    }
}
