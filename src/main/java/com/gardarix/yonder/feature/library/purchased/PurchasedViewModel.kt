/*
 * Supplies the normal purchased list. It turns each paged title into a plain item made of its id
 * and display data. It also exposes a view state that starts hidden. Both streams are tied to the
 * view model's scope.
 */
package com.gardarix.yonder.feature.library.purchased

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import app.model.Title
import com.gardarix.yonder.domain.model.DataResult
import com.gardarix.yonder.domain.model.cacheAndMapData
import com.gardarix.yonder.domain.usecase.library.purchased.PurchasedTitlesUseCase
import com.gardarix.yonder.feature.common.view.ViewState
import com.gardarix.yonder.feature.library.purchased.model.PurchasedItem
import com.gardarix.yonder.feature.library.purchased.model.PurchasedItemMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn

internal class PurchasedViewModel(private val purchasedUseCase: PurchasedTitlesUseCase) : ViewModel() {
    /**
     * Starts in the hidden state. Only the read-only uiState is exposed, so only this class can
     * change it.
     */
    private val _uiState: MutableStateFlow<ViewState> = MutableStateFlow<ViewState>(ViewState.HiddenState.instance)
    val uiState = _uiState.asStateFlow()

    /**
     * Same pipeline as the edit screen, but it builds Item entries with no selection check. The
     * cast is unchecked. Loading is emitted until data arrives, and the upstream is collected only
     * while there are subscribers.
     */
    val purchasedPagingData = (purchasedUseCase.createFlow(Unit) as Flow<DataResult<PagingData<Title>>>).cacheAndMapData<Title, PurchasedItem>(
        scope = viewModelScope,
        block = { title: Title ->
            PurchasedItem.Item(title.id, PurchasedItemMapper.toPurchasedItem(title) )
        }
    ).stateIn(viewModelScope, SharingStarted.WhileSubscribed(), DataResult.Loading)
}
