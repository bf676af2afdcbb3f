/*
 * Returns a new Unit-typed Idle dialog state each time this function object is invoked.
 */
package com.gardarix.yonder.feature.common.utils

import com.gardarix.yonder.feature.common.dialog.DialogState

internal object ChooserDialogIdleState : () -> DialogState.Idle<Unit> {
    override fun invoke(): DialogState.Idle<Unit> = DialogState.Idle()
}
