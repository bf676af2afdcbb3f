/*
 * Turns a title id into a paged list of purchase-history rows for display. Each id set on
 * titleIdFlow restarts the repository flow. Every result is unwrapped to paging data, or to an
 * empty page when there is no data. Each row is then mapped to ChapterMeldeNexUiState, the pages
 * are cached in viewModelScope, and the list is held as a StateFlow.
 */
package com.gardarix.yonder.feature.account.chapterhistory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.gardarix.yonder.domain.model.getDataOrNull
import com.gardarix.yonder.feature.common.extension.pagingDataMap
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import app.meldenex.ChapterMeldeNexData
import purchasehistory.ChapterMeldeNexUiState
import usecase.SwitchingUseCase

internal class ChapterMeldeNexViewModel(
    private val repository: SwitchingUseCase,
) : ViewModel() {

    /**
     * Starts as null, and that null also reaches createFlow.
     */
    val titleIdFlow = MutableStateFlow<Long?>(null)

    val chapterMeldeNexList: StateFlow<PagingData<ChapterMeldeNexUiState>> =
        titleIdFlow
            .flatMapLatest {
                // flatMapLatest cancels the previous id's flow when a new id arrives.
                repository.createFlow(it)
            }.map {
                // The cast is unchecked, so a wrong data type is only noticed when rows are
                // mapped.
                @Suppress("UNCHECKED_CAST")
                (it.getDataOrNull() as PagingData<ChapterMeldeNexData>?) ?: PagingData.empty()
            }.pagingDataMap {
                ChapterMeldeNexUiState(
                    titleId = it.titleId,
                    titleName = it.titleName,
                    purchaseDate = it.purchaseDate,
                    rightType = it.rightType,
                    purchaseType = it.purchaseType,
                    episodeNo = it.episodeNo,
                    episodeName = it.episodeName,
                    isCanceled = it.isCanceled,
                    isBundle = it.isBundle,
                    episodeCount = it.episodeCount,
                    purchaseUseCount = it.purchaseUseCount,
                )
            }.cachedIn(viewModelScope)
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(),
                initialValue = PagingData.empty(),
            )
}
