/*
 * Handles each promotion mission status state in turn. It builds a CustomSnackBar on the
 * fragment's root view and emits it into the shared snack bar flow. Only after that emit returns
 * does it tell the view model the mission was displayed.
 */
package com.gardarix.yonder.feature.titledetail

import android.view.ViewGroup
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.gardarix.yonder.feature.common.uistate.PromotionMissionStatusUiState
import com.gardarix.yonder.feature.common.view.CustomSnackBar
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow

internal class PromotionMissionStatusCollector(
    private val snackBarSharedFlow: MutableSharedFlow<BaseTransientBottomBar<*>?>,
    private val fragment: TitleDetailFragment,
) : FlowCollector<PromotionMissionStatusUiState> {
    override suspend fun emit(value: PromotionMissionStatusUiState) {
        handleUiState(value)
    }

    private suspend fun handleUiState(uiState: PromotionMissionStatusUiState) {
        // The cast throws ClassCastException if the binding root is not a ViewGroup.
        snackBarSharedFlow.emit(
            CustomSnackBar
                .Factory.make(fragment.binding.root as ViewGroup, uiState),
        )
        fragment.titleDetailViewModel.setPromotionMissionDisplayed()
    }
}
