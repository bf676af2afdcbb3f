package com.gardarix.yonder.feature.common.dialog

import com.gardarix.yonder.domain.usecase.common.DialogResult

/**
 * Idle maps to Dismiss, Success and Positive to Confirm with their value, and Loading (or any other state) to Cancel.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any> DialogState<T>.toUseCaseResult(): DialogResult<T> =
	when (this) {
		is DialogState.Idle -> DialogResult.Dismiss()
		is DialogState.Success<T> -> DialogResult.Confirm(value)
		is DialogState.Positive<T> -> DialogResult.Confirm(value)
		else -> DialogResult.Cancel()
	}
