package com.gardarix.yonder.feature.common.dialog

import com.gardarix.yonder.domain.usecase.common.DialogResult

/**
 * Idle maps to Dismiss, Success to Confirm with its value, and Loading (or any other state) to Cancel.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any> DialogState<T>.toUseCaseResult(): DialogResult<T?> =
	when (this) {
		is DialogState.Idle -> DialogResult.Dismiss()
		is DialogState.Success<T> -> DialogResult.Confirm(value) as DialogResult<T?>
		else -> DialogResult.Cancel()
	}
