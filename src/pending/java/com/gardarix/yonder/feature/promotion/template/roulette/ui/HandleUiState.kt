/*
 * Turns each DataResult of the roulette UI state into fragment view changes. Success hides the
 * status view, shows the loading dialog titled with the toolbar title, and gives the roulette and
 * notices to their adapters. Error hides the dialog. For an ended promotion or a blacklisted join,
 * Error also shows a confirm dialog and then finishes the activity; any other error collapses the
 * status view.
 */
package com.gardarix.yonder.feature.promotion.template.roulette.ui

import com.gardarix.yonder.domain.exception.promotion.PromotionEndException
import com.gardarix.yonder.domain.exception.promotion.PromotionJoinBlackListException
import com.gardarix.yonder.domain.model.DataResult
import com.gardarix.yonder.domain.model.DataResult.Error
import com.gardarix.yonder.domain.model.DataResult.Loading
import com.gardarix.yonder.domain.model.DataResult.Success
import com.gardarix.yonder.domain.model.getDataOrThrow
import com.gardarix.yonder.feature.common.utils.loadingDialog
import com.gardarix.yonder.feature.common.utils.submitNullableItem
import com.gardarix.yonder.feature.common.utils.suspendShowConfirmDialog
import com.gardarix.yonder.feature.common.view.ViewState.CollapsedState
import com.gardarix.yonder.feature.common.view.ViewState.HiddenState
import com.gardarix.yonder.feature.promotion.template.roulette.model.PromotionRouletteUiState

private suspend fun PromotionRouletteFragment.handleUiState(result: DataResult<PromotionRouletteUiState>) {
    when (result) {
        is Loading -> {
            // Loading is a no-op, so whatever view state was set before stays in place.
            Unit
        }

        is Success -> {
            binding.viewState = HiddenState

            loadingDialog?.title = result.getDataOrThrow().toolbarTitle
            loadingDialog?.show()

            result.getDataOrThrow().let { uiState ->
                rouletteLayerAdapter.value.submitNullableItem(uiState.roulette)
                noticeAdapter.value.submitNullableItem(uiState.notices)
            }
        }

        is Error -> {
            loadingDialog?.hide()

            when (result.throwable) {
                is PromotionEndException,
                is PromotionJoinBlackListException,
                -> {
                    // The confirm dialog suspends, so the activity is finished only after this
                    // call returns; a null message shows an empty string.
                    this.context?.suspendShowConfirmDialog(result.throwable.message ?: "")
                    this.activity?.finish()
                }

                else -> {
                    binding.viewState = CollapsedState
                }
            }
        }
    }
}
