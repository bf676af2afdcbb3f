/*
 * Exposes a paged coin purchase history to the UI, plus a separately held layout state. The
 * history query is keyed by one Boolean flag: setShowCashBackNoticeChecked writes that flag into
 * the same flow that coinPurchaseHistoryList is built on. Each new value makes the use case be
 * queried again with it, and the previous paging stream is dropped.
 */
package com.gardarix.yonder.feature.account.coinhistory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import coin.CoinPurchaseHistoryData
import app.coinhistory.usecase.CoinHistoryUseCase
import app.coin.ui.CoinPurchaseHistoryUiState
import app.coin.ui.toUiState
import com.gardarix.yonder.domain.model.getDataOrNull
import com.gardarix.yonder.feature.common.extension.pagingDataMap
import com.gardarix.yonder.feature.common.view.ViewState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

class CoinPurchaseHistoryViewModel(private val repository: CoinHistoryUseCase) : ViewModel() {
    /**
     * Starts as false, so the first history query is made with false.
     */
    private val loadingState = MutableStateFlow(false)
    val loading = loadingState.asStateFlow()

    private val layoutStateFlow = MutableStateFlow<ViewState>(ViewState.HiddenState.instance)
    val layoutState = layoutStateFlow.asStateFlow()

    /**
     * Each flag change cancels the previous use-case flow. A result without data becomes empty
     * PagingData, and each item is converted with toUiState. cachedIn keeps loaded pages across
     * collectors for the life of viewModelScope. Readers see empty PagingData until the first page
     * arrives.
     */
    val coinPurchaseHistoryList: StateFlow<PagingData<CoinPurchaseHistoryUiState>> =
        loading
            .flatMapLatest { repository.createFlow(it) }
            .map { it.getDataOrNull() ?: PagingData.empty() }
            .pagingDataMap(CoinPurchaseHistoryData::toUiState)
            .cachedIn(viewModelScope)
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), PagingData.empty())

    fun setLayoutState(layoutState: ViewState) = layoutStateFlow.update { layoutState }

    fun setShowCashBackNoticeChecked(checked: Boolean) = loadingState.update { checked }
}
