/*
 * Keeps a remembered visibility flag that starts true and draws the given dialog, handing it the
 * flag, only while the flag stays true.
 */
package com.gardarix.yonder.feature.common.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

internal class ComposeViewDialogContent(
    private val dialog: @Composable (MutableState<Boolean>) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Because the flag is remembered, it survives recomposition, so once it is set to false
        // the dialog stays hidden.
        val showDialog = remember { mutableStateOf(true) }
        if (showDialog.value) {
            dialog(showDialog)
        }
    }
}
