/*
 * Holds the current search word and the search field's focus as shared flows. At creation it
 * restores the last word from saved state, defaulting to "". Each new word is emitted and then
 * written back under the same key, so a recreated instance starts from it.
 */
package com.gardarix.yonder.feature.search

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class SearchViewModel(
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {
    /**
     * With replay = 1, a collector that subscribes late still gets the latest word at once, for
     * example the one restored in init.
     */
    private val searchWordFlow = MutableSharedFlow<String>(replay = 1)

    val searchWord: SharedFlow<String> = searchWordFlow

    /**
     * This flow has no replay, so a focus change emitted while nothing collects it is dropped.
     */
    private val editTextFocusFlow = MutableSharedFlow<Boolean>()
    val editTextFocus: SharedFlow<Boolean> = editTextFocusFlow

    init {
        viewModelScope.launch {
            val lastSearchWord: String = savedStateHandle["SEARCH_WORD"] ?: ""
            searchWordFlow.emit(lastSearchWord)
        }
    }

    fun updateEditTextFocus(hasFocus: Boolean) {
        viewModelScope.launch {
            editTextFocusFlow.emit(hasFocus)
        }
    }

    fun updateSearchWord(newSearchWord: String) {
        viewModelScope.launch {
            searchWordFlow.emit(newSearchWord)
            savedStateHandle["SEARCH_WORD"] = newSearchWord
        }
    }
}
