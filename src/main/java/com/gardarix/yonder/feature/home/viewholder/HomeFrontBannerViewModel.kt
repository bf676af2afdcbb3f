/*
 * Forwards a front banner's sequence to SetHomeFrontBannerUseCase on viewModelScope, so the call
 * is cancelled when the ViewModel is cleared.
 */
package com.gardarix.yonder.feature.home.viewholder

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.gardarix.yonder.domain.usecase.home.SetHomeFrontBannerUseCase
import kotlinx.coroutines.launch

class HomeFrontBannerViewModel(
    private val setHomeFrontBannerUseCase: SetHomeFrontBannerUseCase,
) : ViewModel() {
    fun addCloseCountFrontBanner(bannerSequence: Long?) {
        // A null sequence launches nothing.
        bannerSequence?.also {
            viewModelScope.launch {
                setHomeFrontBannerUseCase(it)
            }
        }
    }
}
