/*
 * Supplies the countdown deal paging stream to the fragment, wrapping each repository item in
 * CountdownDealListItemDataUiState. cachedIn keeps the loaded pages in viewModelScope, so
 * collectors that come back reuse them.
 */
package com.gardarix.yonder.feature.countdowndeal

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import com.gardarix.yonder.data.repository.countdowndeal.CountdownDealPagingDataRepositoryImpl
import com.gardarix.yonder.feature.common.extension.pagingDataMap
import com.gardarix.yonder.feature.countdowndeal.model.CountdownDealListItemDataUiState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import usecase.CountdownDealPagingDataUseCase

@HiltViewModel
class CountdownDealListViewModel @Inject constructor(
    countdownDealPagingDataUseCase: CountdownDealPagingDataUseCase
) : ViewModel() {

    /**
     * The cast requires the use case's repository to be CountdownDealPagingDataRepositoryImpl; any
     * other type throws when the view model is created.
     */
    val data = (countdownDealPagingDataUseCase.repository as CountdownDealPagingDataRepositoryImpl)
        .getCountdownDealPagingData()
        .pagingDataMap {
            CountdownDealListItemDataUiState(it)
        }.cachedIn(viewModelScope)
}
