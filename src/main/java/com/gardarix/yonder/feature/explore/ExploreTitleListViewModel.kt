/*
 * Holds one genre's paged title list, narrowed by an optional sub-genre filter. Setting
 * selectedGenreFilter emits into a one-slot replay flow, and flatMapLatest swaps to a new
 * repository paging source for genreId and the filter's id, dropping the previous one. Each item
 * is mapped to UI state, and pages are cached in viewModelScope. Nothing loads until the filter is
 * first set, because the flow starts with no value.
 */
package com.gardarix.yonder.feature.explore

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.gardarix.yonder.domain.usecase.explore.ExploreHomeProvider
import com.gardarix.yonder.feature.common.extension.pagingDataMap
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import genre.Genre2 as Genre
import app.explore3.ExploreTitleUiState
import app.explore3.toExploreTitleUiState

class ExploreTitleListViewModel @AssistedInject constructor(
    private val genreTitleUseCase: ExploreHomeProvider,
    @Assisted private val genreId: Long,
) : ViewModel() {

    // Storing a new filter pushes it into the filter flow, which reloads the paged titles.
    var selectedGenreFilter: Genre? = null
        set(value) {
            field = value
            // emit suspends, so the setter launches it in viewModelScope instead of calling it
            // directly.
            viewModelScope.launch {
                genreFilterState.emit(value)
            }
        }

    /**
     * A replay of 1 hands the current filter to collectors that start late, such as viewState. No
     * initial value is given, so null must be set explicitly to show "All".
     */
    private val genreFilterState = MutableSharedFlow<Genre?>(1)
    private val genreFilterFlow = genreFilterState

    val genreTitlePagingData: Flow<PagingData<ExploreTitleUiState>> =
        genreFilterFlow.flatMapLatest {
            genreTitleUseCase.repository.getGenreTitlePagingData(genreId, it?.id)
        }.pagingDataMap {
            it.toExploreTitleUiState(null)
        }.cachedIn(viewModelScope)

    @AssistedFactory
    interface Factory {
        // genreId is supplied by the caller at creation, not by the injection graph.
        fun create(genreId: Long): ExploreTitleListViewModel
    }

    /** Each chosen sub-genre filter, for the screen view log; null is "All". */
    val viewState: Flow<Genre?> get() = genreFilterFlow
}
