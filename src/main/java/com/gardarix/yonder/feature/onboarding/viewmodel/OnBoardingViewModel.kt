/*
 * Holds the onboarding screen's genre selection. A genre catalog is loaded eagerly, and the chosen
 * sub-genres are kept in a map keyed by sub-genre id. The two are combined into UI rows that mark
 * each sub-genre as selected or not. At start the view model reads the user's saved sub-genre ids
 * and publishes whether any exist. Once the catalog leaves Loading, it re-selects the saved ones.
 * UI clicks and restores both update the selection through addGenre, and submit saves the current
 * selection.
 */
package com.gardarix.yonder.feature.onboarding.viewmodel

import android.util.LongSparseArray
import androidx.core.util.set
import androidx.core.util.valueIterator
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.gardarix.yonder.domain.model.DataResult
import com.gardarix.yonder.domain.model.getDataOrNull
import com.gardarix.yonder.domain.model.genre.Genre
import com.gardarix.yonder.domain.model.genre.SubGenre
import app.genre.GenreGroupUiState
import app.genre.SubGenreUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import onboarding.OnBoardingUseCase as GetUserOnBoardingDataUseCase
import onboarding2.SaveOnBoardingGenresUseCase
import usecase.SwitchingUseCase

class OnBoardingViewModel(
    switchingUseCase: SwitchingUseCase,
    getUserOnBoardingDataUseCase: GetUserOnBoardingDataUseCase,
    private val saveGenresUseCase: SaveOnBoardingGenresUseCase
) :
    ViewModel() {
    // 전체 장르
    val selectableUiState: StateFlow<DataResult<List<Genre>>> = (switchingUseCase.createFlow(Unit) as Flow<DataResult<List<Genre>>>)
        .stateIn(viewModelScope, SharingStarted.Eagerly, DataResult.Loading)

    /**
     * 사용자가 선택한 장르.
     * key: subGenre.id
     */
    val selectedSubGenresFlow = MutableStateFlow(LongSparseArray<SubGenre>())
    /**
     * This is the same MutableStateFlow instance as selectedSubGenresFlow, so a write through
     * either name changes one shared state.
     */
    val selectedSubGenres = selectedSubGenresFlow

    // 선택 가능 장르 + 선택된 장르 상태를 표시하려는 데이터
    val selectableGenreUiState: Flow<List<GenreGroupUiState>?> = combine(
        selectableUiState, selectedSubGenres
    ) { selectableGenreUiState, selectedSubGenres ->
        selectableGenreUiState.getDataOrNull()?.let { genres ->
            genres.map { genre ->
                GenreGroupUiState(
                    mainGenre = genre,
                    subGenreList = genre.subGenres.map { subGenre ->
                        SubGenreUiState(subGenre = subGenre,
                            selected = selectedSubGenres.indexOfKey(subGenre.id) >= 0,
                            onClicked = ::addGenre)
                    }
                )
            }
        }
    }

    /**
     * There is no replay, so a submit outcome emitted while nothing is collecting is not delivered
     * later.
     */
    private val _submitEvents = MutableSharedFlow<DataResult<*>>()
    val submitEvents = _submitEvents.asSharedFlow()

    // 온보딩 결과 화면을 띄우기 위해 설정한 세부장르 가져오기
    private val _hasSavedGenres = MutableSharedFlow<Boolean>(replay = 1)
    val hasSavedGenres = _hasSavedGenres.asSharedFlow()

    init {
        viewModelScope.launch {
            // Only the first emission of saved data is read. A result without data counts as
            // nothing saved.
            val savedGenres = getUserOnBoardingDataUseCase.createFlow(Unit).first().getDataOrNull()?.subGenreIds
            if (savedGenres == null) {
                // A replay of one lets tryEmit store the flag without a collector, and late
                // collectors still receive it.
                _hasSavedGenres.tryEmit(false)
                return@launch
            }
            _hasSavedGenres.tryEmit(true)

            // 선택한 정보가 있는 경우
            val genres = selectableUiState.first { it !is DataResult.Loading }
            val mainGenres = genres.getDataOrNull()
            mainGenres?.forEach { mainGenre ->
                mainGenre.subGenres.forEach { subGenre ->
                    if (savedGenres.contains(subGenre.id)) {
                        // A restore goes through the same path as a click, with selected set to
                        // true.
                        addGenre(subGenre, true)
                    }
                }
            }
        }
    }

    fun submit() {
        viewModelScope.launch {
            // Loading is emitted first so the UI can react before the save suspends.
            _submitEvents.emit(DataResult.Loading)
            // LongSparseArray keeps its keys sorted, so ids 9 and 3 are saved in the order 3, 9.
            val genres = selectedSubGenresFlow.value.valueIterator().asSequence().toList()
            val result = saveGenresUseCase(genres)
            _submitEvents.emit(result)
        }
    }

    private fun addGenre(subGenre: SubGenre, selected: Boolean) {
        viewModelScope.launch {
            // The map is cloned because StateFlow skips a value equal to the current one. Mutating
            // the same object in place and reassigning it would emit nothing.
            val temp = selectedSubGenres.value.clone()
            if (selected) {
                // The map is keyed by id, so selecting id 7 twice still leaves one entry.
                temp[subGenre.id] = subGenre
            } else {
                temp.remove(subGenre.id)
            }
            selectedSubGenres.value = temp
        }
    }
}
