/*
 * Exposes a paged history list and a total count for one title, plus loading and layout state for
 * the screen. The list combines the loading flag with the title id, queries the access use case,
 * casts the result to paging data and maps each row to a UI state, cached in viewModelScope. The
 * count waits for a non-null title id. Both pipelines read the id set through setTitleId.
 */
package com.gardarix.yonder.feature.account.freepasshistory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.gardarix.yonder.domain.model.getDataOrNull
import com.gardarix.yonder.feature.common.extension.pagingDataMap
import com.gardarix.yonder.feature.common.view.ViewState
import pelsatro.PelsaTroHistoryUiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import pelsatro.model.PelsaTroHistoryData
import usecases.DelegatingUseCase
import usecases.TitleAccessUseCase

class PelsaTroHistoryViewModel(
    private val pelsaTroUseCase: TitleAccessUseCase,
    private val titleUseCase: DelegatingUseCase
) : ViewModel() {

    val loading = MutableStateFlow(false)
    val loadingFlow = loading.asStateFlow()

    private val titleId = MutableStateFlow<Long?>(null)

    private val layoutStateFlow = MutableStateFlow<ViewState>(ViewState.HiddenState.instance)
    val getLayoutStateFlow = layoutStateFlow.asStateFlow()

    /**
     * flatMapLatest cancels the previous paging flow, so each change of the loading flag or title
     * id starts a new query, even while the id is null.
     */
    val pelsaTroHistoryList = loadingFlow.combine(titleId) { a, b ->
        a to b
    }.flatMapLatest { (a, b) ->
        pelsaTroUseCase.createFlow(TitleAccessUseCase.Params(a, b))
    }.map {
        @Suppress("UNCHECKED_CAST")
        (it.getDataOrNull() as PagingData<PelsaTroHistoryData>?) ?: PagingData.empty()
    }.pagingDataMap {
        PelsaTroHistoryUiState(
            it.issueDate,
            it.titleName,
            it.expireDate,
            it.passName,
            it.issueCount,
            it.usableCount
        )
    }.cachedIn(viewModelScope)
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            PagingData.empty<PelsaTroHistoryUiState>()
        )

    /**
     * Skipping null means no count request runs until setTitleId gets an id; a null result from
     * the use case yields 0.
     */
    val totalCount = titleId.filterNotNull()
        .flatMapLatest {
            titleUseCase.createFlow(it)
        }.map {
            it.getDataOrNull() as Int? ?: 0
        }.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            0
        )

    fun setLayoutState(state: ViewState) {
        layoutStateFlow.update {
            state
        }
    }

    fun setTitleId(id: Long?) {
        titleId.value = id
    }
}
