/*
 * Holds the edit state of the recently read list: the set of checked ids that the screen writes
 * directly, the number of loaded titles, and a select-all flag derived from both. Every paged
 * title is wrapped as an Edit item whose check reads the current set when asked, so rows need no
 * rebuild when the set changes. deleteSelectedItem sends the checked ids to the delete use case
 * and reports the outcome on events.
 */
package com.gardarix.yonder.feature.library.recent

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.map
import app.home.recent.HomeRecentTitleData
import com.gardarix.yonder.domain.model.DataResult
import com.gardarix.yonder.domain.usecase.library.recent.DeleteRecentTitleUseCase
import com.gardarix.yonder.feature.library.recent.model.RecentUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import usecases.DelegatingUseCase

/**
 * The edit mode of the recently read list: the titles with a check mark each, select all, and
 * deleting the checked titles from the user's history.
 */
internal class RecentEditViewModel(
    recentTitlesUseCase: DelegatingUseCase,
    private val deleteRecentTitleUseCase: DeleteRecentTitleUseCase,
) : ViewModel() {
    /** The checked title ids; the screen writes it on every tap. */
    val mutableSelectedIds = MutableStateFlow<Set<Long>>(emptySet())

    val itemsToDelete: StateFlow<Set<Long>> = mutableSelectedIds.asStateFlow()

    /**
     * An alias of itemsToDelete; both expose the same flow.
     */
    val selectedIds: StateFlow<Set<Long>>
        get() = itemsToDelete

    /** The number of titles loaded into the list. */
    val itemCount = MutableStateFlow(0)

    /**
     * Select-all is on only when at least one title is loaded and the set holds as many ids as
     * there are titles. With 3 titles, {1, 2, 3} gives true and {1, 2} gives false; with 0 titles
     * it is false even for an empty set. Eagerly keeps the value current from creation, without
     * subscribers.
     */
    val selectAllChecked: StateFlow<Boolean> =
        combine(mutableSelectedIds, itemCount) { ids, count -> count > 0 && ids.size >= count }
            .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * An alias of selectAllChecked.
     */
    val isAllSelected: StateFlow<Boolean>
        get() = selectAllChecked

    /** Shown beside the checked count: the number of titles in the list. */
    val selectedCount: StateFlow<Int> = itemCount

    /**
     * Each title becomes an Edit item whose selection lambda reads mutableSelectedIds.value on
     * every call, not a copy taken here.
     */
    @Suppress("UNCHECKED_CAST")
    val pagingData: Flow<DataResult<PagingData<RecentUiState>>> =
        recentTitlesUseCase(Unit).map { data ->
            DataResult.Success(
                (data as PagingData<HomeRecentTitleData>).map { title ->
                    RecentUiState.Edit(title) { titleId -> titleId in mutableSelectedIds.value } as RecentUiState
                },
            )
        }

    /**
     * No replay and no buffer: emit suspends until current collectors take the value, and a result
     * emitted with no collector is lost.
     */
    private val _events = MutableSharedFlow<DataResult<Int>>()

    /** The result of each delete: the number of titles deleted, or the error. */
    val events: SharedFlow<DataResult<Int>> = _events.asSharedFlow()

    fun deleteSelectedItem() {
        // The ids are copied before the launch, so taps during the delete change neither the
        // request nor the reported count.
        val ids = mutableSelectedIds.value.toList()
        viewModelScope.launch {
            // Any other DataResult kind is ignored and emits nothing.
            when (val result = deleteRecentTitleUseCase(ids)) {
                is DataResult.Success -> {
                    // The set is cleared only on success; on error the checks stay. The reported
                    // count is the number of ids sent, for example 2 for {4, 9}.
                    mutableSelectedIds.value = emptySet()
                    _events.emit(DataResult.Success(ids.size))
                }

                is DataResult.Error -> _events.emit(DataResult.Error(result.throwable))
                else -> Unit
            }
        }
    }
}
