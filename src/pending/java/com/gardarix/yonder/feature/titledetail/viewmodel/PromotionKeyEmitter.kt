/*
 * Invoke returns at once; a coroutine launched in viewModelScope emits the key to reloadRequests
 * and ends if that scope is cancelled.
 */
package com.gardarix.yonder.feature.titledetail.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class PromotionKeyEmitter(
    private val viewModel: TitleDetailViewModel,
) : (String) -> Unit {
    override fun invoke(promotionKey: String) {
        viewModel.viewModelScope.launch {
            viewModel.reloadRequests.emit(promotionKey)
        }
    }
}
