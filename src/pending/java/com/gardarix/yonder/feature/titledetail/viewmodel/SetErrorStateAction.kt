/*
 * Replaces the view model's mutableUiState with the ViewState supplied at construction,
 * overwriting whatever state it held.
 */
package com.gardarix.yonder.feature.titledetail.viewmodel

import com.gardarix.yonder.feature.common.view.ViewState

internal class SetErrorStateAction(
    private val viewModel: TitleDetailViewModel,
    private val errorState: ViewState,
) {
    operator fun invoke() {
        viewModel.mutableUiState.value = errorState
    }
}
