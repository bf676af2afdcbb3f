/*
 * Maps paging and DataResult outcomes onto ViewState values. toLoadUiState looks only at the
 * refresh state: an ApiError gives LoadingState, any other error gives CollapsedState, and a
 * refresh that is not an error gives null. toOutcomeUiState maps errors the same way, except that
 * SignUpRequiredException gives ExpandedState and unknown result types give HiddenState.
 */
package com.gardarix.yonder.feature.common.view

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import com.gardarix.yonder.domain.exception.auth.SignUpRequiredException
import com.gardarix.yonder.domain.exception.common.ApiError
import com.gardarix.yonder.domain.model.DataResult
import com.gardarix.yonder.domain.model.getErrorOrNull

/**
 * Convert Paging load states into UI state.
 */
fun CombinedLoadStates.toLoadUiState(): ViewState? =
    (this.refresh as? LoadState.Error)?.error?.let { throwable ->
        when (throwable) {
            is ApiError -> ViewState.LoadingState
            else -> ViewState.CollapsedState
        }
    }

fun DataResult<List<*>>.toOutcomeUiState(): ViewState =
    when (this) {
        is DataResult.Success -> {
            // Null or empty data gives ShownState, and a list with any item gives HiddenState.
            if (data.isNullOrEmpty()) ViewState.ShownState else ViewState.HiddenState
        }

        is DataResult.Error -> when (getErrorOrNull()) {
            is SignUpRequiredException -> ViewState.ExpandedState
            is ApiError -> ViewState.LoadingState
            else -> ViewState.CollapsedState
        }

        else -> ViewState.HiddenState
    }
