/*
 * Supplies the list screen's paging flow, mapping each repository item into
 * CountdownDealListItemDataUiState.
 */
package com.gardarix.yonder.feature.promotion.countdowndeal.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import app.countdown.CountdownDealPagingProvider
import com.gardarix.yonder.feature.common.extension.pagingDataMap
import com.gardarix.yonder.feature.promotion.countdowndeal.model.CountdownDealListItemDataUiState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class CountdownDealListViewModel @Inject constructor(
    provider: CountdownDealPagingProvider,
) : ViewModel() {

    /**
     * cachedIn keeps loaded pages in viewModelScope, so a collector that the fragment restarts
     * gets the cached data instead of a new load.
     */
    val pagingData = provider.pagingRepository.getCountdownDealPagingData()
        .pagingDataMap {
            CountdownDealListItemDataUiState(it)
        }
        .cachedIn(viewModelScope)
}
