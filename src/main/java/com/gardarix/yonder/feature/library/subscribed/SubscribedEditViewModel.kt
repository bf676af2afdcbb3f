/*
 * Drives an edit screen for subscribed titles, where the user toggles titles into a selection and
 * then unsubscribes them all at once. The selection is a set of title ids held in a state flow,
 * and each paged list item calls back into this view model to toggle or query its own selection.
 * Toggles and delete outcomes go out as one-shot actions on a shared flow.
 */
package com.gardarix.yonder.feature.library.subscribed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import app.model.Title
import com.gardarix.yonder.domain.model.DataResult
import com.gardarix.yonder.domain.model.cacheAndMapData
import com.gardarix.yonder.domain.usecase.library.subscribed.GetSubscribedTitlesUseCase
import com.gardarix.yonder.domain.usecase.library.subscribed.UnsubscribeTitleUseCase
import com.gardarix.yonder.feature.library.subscribed.model.SubscribedSortType
import subscription.SubscribedEditItem
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class SubscribedEditViewModel @AssistedInject constructor(
    @Assisted sortType: SubscribedSortType,
    getTitles: GetSubscribedTitlesUseCase,
    private val useCase: UnsubscribeTitleUseCase,
) : ViewModel() {

    @AssistedFactory
    interface Factory {
        fun create(params: SubscribedSortType): SubscribedEditViewModel
    }

    /**
     * Each toggle replaces this set with a new one rather than changing it in place.
     */
    private val _selectedIds = MutableStateFlow<Set<Long>>(emptySet())
    val selectedIds: MutableStateFlow<Set<Long>> = _selectedIds
    val event = MutableSharedFlow<SubscribedEditAction>()
    private val _selectedCount = MutableStateFlow(0)
    val selectedCount: MutableStateFlow<Int> = _selectedCount

    /**
     * True only when the selection size equals the externally set count and that count is nonzero,
     * so with count 3 and three selected ids it is true, and with count 0 it is always false.
     */
    val isAllSelected = combine(selectedIds, selectedCount) { ids, count ->
        ids.size == count && count != 0
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(),
        initialValue = false,
    )

    /**
     * Items hold function references rather than a copied flag, so `isSelected` reads the live
     * selection whenever an item is bound.
     */
    val pagingData = (getTitles.createFlow(sortType.name) as Flow<DataResult<PagingData<Title>>>)
        .cacheAndMapData<Title, SubscribedEditItem>(viewModelScope) { title ->
            SubscribedEditItem.Selectable(
                title = title,
                selectToggle = ::selectToggle,
                isSelected = ::isSelected,
            )
        }

    private fun isSelected(titleId: Long) = _selectedIds.value.contains(titleId)

    fun selectToggle(uiState: SubscribedEditItem) {
        viewModelScope.launch {
            // Toggling a single id: with the set {1, 2}, toggling 2 gives {1} and toggling 5 gives
            // {1, 2, 5}.
            _selectedIds.value = if (_selectedIds.value.contains(uiState.title.id)) {
                _selectedIds.value.toMutableSet().apply { remove(uiState.title.id) }
            } else {
                _selectedIds.value.toMutableSet().apply { add(uiState.title.id) }
            }
            // The shared flow has no replay or buffer, so this suspends until collectors receive
            // the action, and the action is lost if nobody is collecting.
            event.emit(SubscribedEditAction.ClickEditItem(uiState.title.id))
        }
    }

    fun deleteSelectedItem() {
        viewModelScope.launch {
            // The ids are copied before the suspending call, so the request uses the selection as
            // it was at launch.
            val titleIds = _selectedIds.value.toList()

            val params = UnsubscribeTitleUseCase.Params(titleIds)
            val result = useCase.invoke(params)

            // Success reads the selection again after the call returns, and results other than
            // success or error emit nothing.
            when (result) {
                is DataResult.Success -> event.emit(SubscribedEditAction.DeleteSuccess(_selectedIds.value.toList()))
                is DataResult.Error -> event.emit(SubscribedEditAction.DeleteError(result.throwable))
                else -> {}
            }
        }
    }
}
