/*
 * Reads a Boolean flag through the recent-title use case and writes it through the setter use
 * case, running the write in viewModelScope so callers do not wait for it.
 */
package com.gardarix.yonder.feature.account.eldelin

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.gardarix.yonder.domain.model.getDataOrNull
import com.gardarix.yonder.domain.usecase.library.recent.RecentTitleUseCase
import com.gardarix.yonder.domain.usecase.log.SetEldeLinPurchaseCompleteFirstUseCase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class EldeLinEventLogViewModel(
    private val recentUseCase: RecentTitleUseCase,
    private val eldeLinPurchaseCompleteFirstUseCase: SetEldeLinPurchaseCompleteFirstUseCase
) : ViewModel() {

    /**
     * Only the first emission is awaited. If its data is missing or is not a Boolean, the result
     * defaults to true.
     */
    suspend fun getEldeLinPurchaseCompleteFirst(): Boolean = recentUseCase.createFlow(Unit)
        .map { it.getDataOrNull() as? Boolean }
        .first() ?: true

    fun setEldeLinPurchaseCompleteFirst(boolean: Boolean) {
        viewModelScope.launch {
            eldeLinPurchaseCompleteFirstUseCase(boolean)
        }
    }
}
