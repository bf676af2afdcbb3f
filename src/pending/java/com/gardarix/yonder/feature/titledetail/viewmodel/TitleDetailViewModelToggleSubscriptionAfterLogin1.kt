/*
 * Toggles the subscription for registered users only, by emitting the opposite of the current UI
 * state's isSubscribed flag. Nothing is emitted while that UI state holds no data.
 */
package com.gardarix.yonder.feature.titledetail.viewmodel

import auth.model.AuthUser
import com.gardarix.yonder.domain.model.getDataOrNull
import kotlinx.coroutines.flow.firstOrNull

internal suspend fun TitleDetailViewModel.runToggleSubscriptionAfterLogin() {
    // Only the first login status is read; an empty flow, or a result without data, leaves isLogin
    // null, which returns below.
    val isLogin = loginStatusUseCase(Unit).firstOrNull()?.getDataOrNull()
    // Non-registered users return here without emitting; only registered users toggle.
    if (isLogin !is AuthUser.RegisteredUser) {
        return
    }
    titleDetailInfoUiState.value.getDataOrNull()?.let {
        subscriptionEvents.emit(!it.isSubscribed)
    }
}
