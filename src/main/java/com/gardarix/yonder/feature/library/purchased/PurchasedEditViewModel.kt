/*
 * Backs the edit mode of the purchased-titles list. It keeps a set of selected title ids and turns
 * each paged title into an editable item that checks that set to show its selection. It sends the
 * selected ids to the delete use case. Selection changes go through onSelectItem, and
 * isAllSelected compares the size of the set with selectedCount.
 */
package com.gardarix.yonder.feature.library.purchased

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import app.model.Title
import com.gardarix.yonder.domain.model.DataResult
import com.gardarix.yonder.domain.model.cacheAndMapData
import com.gardarix.yonder.domain.usecase.library.purchased.DeletePurchasedTitleUseCase
import com.gardarix.yonder.domain.usecase.library.purchased.PurchasedTitlesUseCase
import com.gardarix.yonder.feature.library.purchased.model.PurchasedItem
import com.gardarix.yonder.feature.library.purchased.model.PurchasedItemMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch

internal class PurchasedEditViewModel(
    purchasedUseCase: PurchasedTitlesUseCase,
    private val purchasedEditUseCase: DeletePurchasedTitleUseCase,
) : ViewModel() {
    /**
     * Ids of the checked titles. Because this is a set, an id appears at most once, and toggling
     * the same id twice returns to the earlier state.
     */
    private val _selectedItems = MutableStateFlow<Set<Long>>(emptySet())
    val selectedItems: StateFlow<Set<Long>> = _selectedItems

    /**
     * The total that the selection is compared with in isAllSelected. It starts at 0, which keeps
     * isAllSelected false.
     */
    private val _selectedCount = MutableStateFlow<Int>(0)
    val selectedCount: MutableStateFlow<Int> = _selectedCount

    /**
     * True only when the two values match and are non-zero. For example, 3 selected of 3 gives
     * true, and 0 of 0 gives false, so an empty list does not show as all selected. It starts as
     * false and is computed only while collected.
     */
    val isAllSelected: StateFlow<Boolean> = combine(
        selectedItems,
        selectedCount,
    ) { selectedItems, totalCount ->
        selectedItems.size == totalCount && totalCount != 0
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), false)

    /**
     * Unchecked cast of the use case flow to paged titles. Each title becomes an Edit item that
     * holds a reference to isSelected, so the item asks for its state when needed instead of
     * keeping its own flag. Loading is emitted until the first result arrives.
     */
    val purchasedPagingData = (purchasedUseCase.createFlow(Unit) as Flow<DataResult<PagingData<Title>>>).cacheAndMapData<Title, PurchasedItem>(
        scope = viewModelScope,
        block = { title: Title ->
            PurchasedItem.Edit(
                id = title.id,
                item = PurchasedItemMapper.toPurchasedItem(title),
                delegate = ::isSelected,
            )
        }
    ).stateIn(viewModelScope, SharingStarted.WhileSubscribed(), DataResult.Loading)

    /**
     * Reads the selection at the moment of the call, so an item reflects later toggles the next
     * time it is asked.
     */
    private fun isSelected(id: Long): Boolean = id in _selectedItems.value

    fun onSelectItem(id: Long) {
        // Toggles the id. With {1, 2}, id 2 gives {1} and id 5 gives {1, 2, 5}. A new set is
        // assigned each time, so the StateFlow emits it.
        _selectedItems.value = if (id in _selectedItems.value) _selectedItems.value - id else _selectedItems.value + id
    }

    /**
     * Deletes the currently selected titles from the purchased list.
     */
    fun deleteSelectedItem() {
        // Takes the selected ids at the moment the coroutine runs; an empty selection still calls
        // the use case with an empty list. The screen closes right after the call, so the delete
        // is not cancelled with this view model.
        viewModelScope.launch(NonCancellable) {
            // The list is built from the set, so it holds no duplicate ids.
            purchasedEditUseCase(
                DeletePurchasedTitleUseCase.Params(
                    titleIdList = selectedItems.value.toList()
                )
            )
        }
    }
}
