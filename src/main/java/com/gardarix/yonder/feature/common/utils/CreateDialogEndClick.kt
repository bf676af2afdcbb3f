/*
 * End-button wrapper that calls the supplied click callback and then clears showDialog.
 */
package com.gardarix.yonder.feature.common.utils

import androidx.compose.runtime.MutableState

internal class CreateDialogEndClick(
    private val onClickEndButton: () -> Unit,
    private val showDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        onClickEndButton()
        showDialog.value = false
    }
}
