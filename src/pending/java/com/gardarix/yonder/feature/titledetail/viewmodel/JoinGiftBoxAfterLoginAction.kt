/*
 * Emits the loaded title's gift box id on recommendedFeedbackRequests unless the login status
 * reports a registered user.
 */
package com.gardarix.yonder.feature.titledetail.viewmodel

import auth.model.AuthUser
import com.gardarix.yonder.domain.model.getDataOrNull
import kotlinx.coroutines.flow.firstOrNull

internal class JoinGiftBoxAfterLoginAction(
    private val viewModel: TitleDetailViewModel
) {
    suspend operator fun invoke() {
        // Don't continue if already a registered user
        if (viewModel.loginStatusUseCase(Unit)
                .firstOrNull()
                ?.getDataOrNull()
                ?.let { it is AuthUser.RegisteredUser } == true
        ) return

        // An unloaded detail or a missing gift box emits nothing.
        viewModel.titleDetailInfoUiState.value.getDataOrNull()
            ?.titlePromotionInfo
            ?.giftBoxInfo
            ?.let {
                viewModel.recommendedFeedbackRequests.emit(it.giftBoxId)
            }
    }
}
