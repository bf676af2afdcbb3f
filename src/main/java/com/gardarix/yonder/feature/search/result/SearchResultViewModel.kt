/*
 * Runs a search for each search word and exposes the results as paged item UI states and a total
 * count. Words enter through updateSearchWord. The shared flow replays the latest word.
 * searchResultState turns each word into a use case result. Both public result flows are derived
 * from that state. They skip anything without data and switch to the newest result. uiState is
 * independent and changes only through updateUiState.
 */
package com.gardarix.yonder.feature.search.result

import com.gardarix.yonder.feature.search.result.uistate.SearchResultItemUiState
import com.gardarix.yonder.feature.search.result.uistate.SearchResultMeta
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.search.PagedSearchResult
import com.gardarix.yonder.domain.model.DataResult
import com.gardarix.yonder.domain.model.getDataOrThrow
import com.gardarix.yonder.domain.model.hasData
import com.gardarix.yonder.feature.common.extension.pagingDataMap
import com.gardarix.yonder.feature.common.uistate.PromotionBadge
import com.gardarix.yonder.feature.common.uistate.StateBadge
import com.gardarix.yonder.feature.common.view.ViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import usecase.SearchUseCase

class SearchResultViewModel(
    private val searchUseCase: SearchUseCase,
) : ViewModel() {

    private val _uiState = MutableStateFlow<ViewState>(ViewState.HiddenState.instance)
    val uiState = _uiState.asStateFlow()

    /**
     * replay = 1 keeps the latest word. A collector that starts later still gets a search, and
     * retry can read the word back.
     */
    val searchWords = MutableSharedFlow<String>(replay = 1)

    /**
     * The use case runs once for each emitted word. Before the first word arrives, the value is
     * Loading. WhileSubscribed stops the search flow when nothing collects. A later collector
     * restarts it, and the replayed word is searched again.
     */
    val searchResultState: StateFlow<DataResult<PagedSearchResult>> =
        searchWords.map { searchUseCase(it) }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(),
                initialValue = DataResult.Loading,
            )

    /**
     * Results without data never reach the pager. flatMapLatest cancels the previous word's paging
     * flow as soon as a newer result with data arrives. cachedIn keeps the raw pages in
     * viewModelScope, and the UI mapping runs after the cache.
     */
    val searchResultPagingData: Flow<PagingData<SearchResultItemUiState>> =
        searchResultState.filter { it.hasData() }
            .flatMapLatest { it.getDataOrThrow().pagingSource.flow }
            .cachedIn(viewModelScope)
            .pagingDataMap { searchResultItem ->
                SearchResultItemUiState(
                    titleId = searchResultItem.titleId,
                    title = searchResultItem.title,
                    writer = searchResultItem.writer,
                    painter = searchResultItem.painter,
                    thumbnail = searchResultItem.thumbnail,
                    // No state badge is shown when it resolves to NONE
                    updateCycle = if (StateBadge.fromNames(searchResultItem.stateBadges) == StateBadge.NONE) null
                        else StateBadge.fromNames(searchResultItem.stateBadges),
                    promotionBadge = PromotionBadge.fromNames(searchResultItem.promotionBadges),
                    isCompleted = searchResultItem.isCompleted,
                    highlightText = searchResultItem.highlightText,
                )
            }

    /**
     * Null counts are dropped, so no meta is emitted until the result reports a total.
     */
    val searchResultCount: Flow<SearchResultMeta> =
        searchResultState.filter { it.hasData() }
            .flatMapLatest { it.getDataOrThrow().totalCount }
            .filterNotNull()
            .map { count -> SearchResultMeta(resultCount = count) }

    fun updateUiState(state: ViewState) {
        _uiState.value = state
    }

    fun updateSearchWord(newSearchWord: String) {
        viewModelScope.launch {
            searchWords.emit(newSearchWord)
        }
    }

    /**
     * first() returns the replayed word at once. If no word has been emitted yet, it suspends
     * until one arrives. Emitting the same word again triggers a fresh use case call.
     */
    fun retry() {
        viewModelScope.launch {
            searchWords.emit(
                value = searchWords.first(),
            )
        }
    }
}
