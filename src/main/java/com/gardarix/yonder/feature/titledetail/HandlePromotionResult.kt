/*
 * Turns the outcome of a promotion request into UI on the title detail screen. A success carrying
 * a promotion opens the coin promotion dialog. An error shows its message in a confirm dialog, or
 * the generic API error dialog otherwise, and is then logged. Loading does nothing.
 */
package com.gardarix.yonder.feature.titledetail

import app.viewer.benefit.SubscriptionPromotion
import com.gardarix.yonder.domain.model.DataResult
import com.gardarix.yonder.domain.model.getErrorOrNull
import com.gardarix.yonder.feature.common.StringIds
import com.gardarix.yonder.feature.common.uistate.JoinPromotionResultDialogUiState
import com.gardarix.yonder.feature.common.utils.showConfirmDialog
import com.gardarix.yonder.feature.common.utils.suspendShowCoinPromotionDialog
import timber.log.Timber

internal suspend fun TitleDetailFragment.handlePromotionResult(
    result: DataResult<SubscriptionPromotion?>,
) {
    when (result) {
        is DataResult.Success -> {
            // A success whose data is null means there is no promotion, so the function returns
            // without showing anything.
            val promotion = result.data ?: return
            // Show custom dialog for coin promotion
            if (context != null) {
                // The item count both selects the plural form and fills the format argument, so
                // counts of 1 and 3 can read differently.
                val title =
                    resources.getQuantityString(
                        StringIds.promotion_event_dialog_title,
                        promotion.itemCount,
                        promotion.itemCount,
                    )

                val uiState =
                    JoinPromotionResultDialogUiState(
                        htmlTextTitle = title,
                        expiredTime = promotion.expireAt,
                        linkTexts = null,
                    )

                requireContext().suspendShowCoinPromotionDialog(uiState)
            }
        }

        is DataResult.Error -> {
            // Fall back to the generic API error dialog when no message could be shown
            result.getErrorOrNull()?.message?.let { message ->
                context?.showConfirmDialog(message)
            } ?: showApiErrorDialog()

            Timber.e(result.getErrorOrNull())
        }

        is DataResult.Loading -> {
            // No action needed for loading state
        }
    }
}
