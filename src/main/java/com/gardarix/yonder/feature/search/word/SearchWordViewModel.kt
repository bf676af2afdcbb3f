/*
 * Exposes recent search words as list items and launches insert and delete-all operations in
 * viewModelScope. The list comes from the flow created by logUseCaseFactory. Each result is passed
 * through mapData, with every SearchWordData turned into an item that holds its recentSearchWord.
 */
package com.gardarix.yonder.feature.search.word

import androidx.compose.ui.graphics.y_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.gardarix.yonder.data.repository.search.word.SearchWordRepositoryImpl
import com.gardarix.yonder.domain.model.DataResult
import com.gardarix.yonder.domain.model.mapData
import com.gardarix.yonder.domain.usecase.log.LogUseCaseFactory
import app.search.SearchWordData
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.searchlist.SearchWord as SearchWordItem
import preference.DataStoreHolder as DeleteAllLogUseCase

class SearchWordViewModel(
    logUseCaseFactory: LogUseCaseFactory.CloseAppUseCase,
    private val searchWordInserter: y_2,
    private val searchWordDeleter: DeleteAllLogUseCase
) : ViewModel() {

    /**
     * stateIn starts at Loading and, under WhileSubscribed(), collects upstream only while the UI
     * is subscribed. It keeps the last value for the next subscriber.
     */
    val searchWordUiState: StateFlow<DataResult<List<SearchWordItem>>> =
        logUseCaseFactory.createFlow(Unit)
            .map { searchWordDataResult: DataResult<List<SearchWordData>> ->
                searchWordDataResult.mapData { searchWordDataList ->
                    searchWordDataList.map { searchWordData ->
                        SearchWordItem(searchWordData.recentSearchWord)
                    }
                }
            }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), DataResult.Loading)

    fun insertSearchWord(searchWord: String) {
        // The word is saved with System.currentTimeMillis() as its time, so saving the same word
        // twice passes two different times.
        viewModelScope.launch {
            (searchWordInserter.a as SearchWordRepositoryImpl).save(searchWord, System.currentTimeMillis())
        }
    }

    fun deleteAllSearchWords() {
        viewModelScope.launch {
            // searchWordDeleter is called through its invoke operator with no arguments.
            searchWordDeleter()
        }
    }
}
