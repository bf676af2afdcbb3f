/*
 * Callback object that ignores its invocation and returns Unit.
 */
package com.gardarix.yonder.feature.common.utils

internal object ConfirmDialogNoOp : () -> Unit {
    override fun invoke() = Unit
}
