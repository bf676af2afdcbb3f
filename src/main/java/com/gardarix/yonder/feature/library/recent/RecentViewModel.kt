/*
 * Supplies the recently read list and its side data to RecentFragment. uiState starts hidden, and
 * only setUiState changes it, which the fragment calls from its load-state listener. totalCount is
 * the size of the use case's value when that value is a Collection, and 0 otherwise. cookieAllowed
 * is false only when the use case emits false, so null or any other value counts as allowed, and
 * it starts as true.
 */
package com.gardarix.yonder.feature.library.recent

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.map
import app.home.recent.HomeRecentTitleData
import com.gardarix.yonder.domain.model.DataResult
import com.gardarix.yonder.domain.usecase.library.recent.CookieAllowanceUseCase
import com.gardarix.yonder.domain.usecase.library.recent.RecentTitleUseCase
import com.gardarix.yonder.domain.usecase.login.ObserveAuthStateUseCase
import com.gardarix.yonder.feature.common.view.ViewState
import com.gardarix.yonder.feature.library.recent.model.RecentUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import usecases.DelegatingUseCase

/**
 * The recently read list of the library: the user's titles, newest first, each with the episode
 * to continue from.
 */
internal class RecentViewModel(
    recentTitlesUseCase: DelegatingUseCase,
    observeAuthStateUseCase: ObserveAuthStateUseCase,
    cookieAllowanceUseCase: CookieAllowanceUseCase,
    recentTitleUseCase: RecentTitleUseCase,
) : ViewModel() {
    private val _uiState = MutableStateFlow<ViewState>(ViewState.HiddenState.instance)
    val uiState: StateFlow<ViewState> = _uiState.asStateFlow()

    /**
     * The use case's PagingData is cast unchecked to HomeRecentTitleData, and then each title is
     * wrapped in RecentUiState.Default.
     */
    @Suppress("UNCHECKED_CAST")
    val pagingData: Flow<DataResult<PagingData<RecentUiState>>> =
        recentTitlesUseCase(Unit).map { data ->
            DataResult.Success(
                (data as PagingData<HomeRecentTitleData>).map { title -> RecentUiState.Default(title) as RecentUiState },
            )
        }

    /** How many titles the user has read; the list header shows it. */
    val totalCount: StateFlow<Int> =
        recentTitleUseCase(Unit).map { (it as? Collection<*>)?.size ?: 0 }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), 0)

    /** Whether the user may keep a read history (the cookie consent). */
    val cookieAllowed: StateFlow<Boolean> =
        cookieAllowanceUseCase(Unit).map { it != false }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), true)

    /** Emits on each sign-in or sign-out, so the list reloads for the new user. */
    val authChanges: Flow<Any?> = observeAuthStateUseCase(Unit)

    /**
     * No check is made here, so the last call wins.
     */
    fun setUiState(state: ViewState) {
        _uiState.value = state
    }
}
