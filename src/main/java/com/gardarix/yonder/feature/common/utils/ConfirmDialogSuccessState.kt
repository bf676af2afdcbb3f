/*
 * Returns a new Success dialog state carrying Unit each time this object is invoked.
 */
package com.gardarix.yonder.feature.common.utils

import com.gardarix.yonder.feature.common.dialog.DialogState

internal object ConfirmDialogSuccessState : () -> DialogState.Success<Unit> {
    override fun invoke(): DialogState.Success<Unit> = DialogState.Success(Unit)
}
