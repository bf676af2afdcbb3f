/*
 * Builds the explore home screen state by combining the tab list from GetExploreMainTabUseCase
 * with deep-link selection info, and exposes which main tab should be selected.
 * setDeepLinkGenreIds pushes into a replay-1 shared flow that both selectedMainTab and
 * genreHomeUiState combine with, so neither produces a value until it has been called at least
 * once. While mapping the tab list, the view model also writes a coarse ViewState into uiState. As
 * a lifecycle observer, it clears a cached entry keyed by the selected genre when the owner stops.
 */
package com.gardarix.yonder.feature.explore

import androidx.compose.foundation.lazy.staggeredgrid.n_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.gardarix.yonder.domain.model.DataResult
import com.gardarix.yonder.domain.model.mapDataOrNull
import com.gardarix.yonder.domain.usecase.explore.ExploreSourceUseCase
import com.gardarix.yonder.domain.usecase.explore.GetExploreMainTabUseCase
import com.gardarix.yonder.feature.common.view.toOutcomeUiState
import com.gardarix.yonder.feature.common.view.ViewState
import com.gardarix.yonder.feature.explore.model.ExploreHomeUiState
import com.gardarix.yonder.feature.explore.model.ExploreTabUiState
import com.gardarix.yonder.feature.explore.model.GenreUiState
import com.gardarix.yonder.feature.explore.model.MainGenreUiState
import com.gardarix.yonder.feature.explore.model.SubGenreUiState
import app.explore2.ExploreHomeDataSource
import app.explore3.ExploreDeepLinkInfo
import deeplink.DeepLinkGenreItem
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ExploreHomeViewModel(
    private val exploreUseCase: GetExploreMainTabUseCase,
    private val lastLnbStore: n_2,
    exploreSourceUseCase: ExploreSourceUseCase,
) : ViewModel(), LifecycleEventObserver {

    /**
     * distinctUntilChanged keeps repeated equal results from re-running the selectedMainTab
     * combine.
     */
    private val mainTabIdFlow = exploreSourceUseCase.createFlow(Unit).distinctUntilChanged()

    // 진입 딥링크 데이터
    private val deepLinkGenreIds = MutableSharedFlow<ExploreDeepLinkInfo>(
        replay = 1
    )

    /**
     * The deep-link genre id wins over the source's tab id: with genreId 5 and a source value of 3
     * the result is 5, and with genreId null it is 3. Lazily starts on the first collector and
     * keeps running in viewModelScope, while replay 1 hands late collectors the last selection.
     */
    val selectedMainTab: SharedFlow<Long?> = combine(
        deepLinkGenreIds,
        mainTabIdFlow.mapDataOrNull(),
    ) { info, mainTabId ->
        info.genreId ?: mainTabId as Long?
    }.shareIn(viewModelScope, SharingStarted.Lazily, replay = 1)

    /**
     * Each emission of either the tab list or the deep-link info rebuilds every tab, so a new deep
     * link re-seeds the initial sub-genre selections.
     */
    val genreHomeUiState: StateFlow<DataResult<ExploreHomeUiState>> =
        combine(
            exploreUseCase.createFlow(Unit),
            deepLinkGenreIds,
        ) { genreListResult, deepLinkInfo ->
            uiState.update { genreListResult.toOutcomeUiState() }
            // uiState is declared further down, but this lambda only runs once a collector starts
            // the Lazily shared flow, after construction has finished.
            when (genreListResult) {
                is DataResult.Loading -> {
                    DataResult.Loading
                }

                is DataResult.Error -> {
                    // Only the throwable is carried over into a new Error of the target result
                    // type.
                    DataResult.Error(genreListResult.throwable)
                }

                is DataResult.Success -> {
                    val tabsList = genreListResult.data.map { item ->
                        when (item) {

                            is DeepLinkGenreItem.GenreItem -> {
                                val gId = item.genre.id

                                // 일반 장르 생성
                                ExploreTabUiState.GenreTabUiState(
                                    mainGenre = MainGenreUiState(
                                        id = item.genre.id,
                                        name = item.genre.name,
                                        mainGenreOrder = item.genre.mainGenreOrder,
                                        thumbnailUrl = item.genre.thumbnailUrl,
                                        subGenres = item.genre.subGenres.map {
                                            SubGenreUiState(it.id, it.name, it.count)
                                        }
                                    ),
                                    initSelectionSubGenreId =
                                        if (deepLinkInfo.genreId != null && gId == deepLinkInfo.genreId) {
                                            // Only the tab whose id matches the deep-link genre
                                            // gets a preselected sub-genre: with genreId 7 and
                                            // subGenreId 42, tab 7 gets 42 and every other genre
                                            // tab gets null.
                                            deepLinkInfo.subGenreId
                                        } else null
                                )
                            }

                            is DeepLinkGenreItem.RankingItem -> {
                                ExploreTabUiState.RankingTabUiState(
                                    mainGenres = item.genres.map { repositoryGenre ->
                                        GenreUiState(
                                            id = repositoryGenre.id,
                                            name = repositoryGenre.name
                                        )
                                    },
                                    initSelectionSubGenreId =
                                        if (deepLinkInfo.moveToRanking == true) {
                                            // When moveToRanking is true, the ranking tab receives
                                            // the deep-link main genre id as its initial
                                            // selection; otherwise it gets null.
                                            deepLinkInfo.genreId
                                        } else null
                                )
                            }

                        }
                    }

                    // The tab order follows the order of the list from the use case.
                    DataResult.Success(
                        ExploreHomeUiState(
                            exploreTabUiStateList = tabsList
                        )
                    )
                }
            }
        }
            .stateIn(
                viewModelScope,
                SharingStarted.Lazily,
                DataResult.Loading
            )

    // 전역 탭 이벤트
    val tabChannel = Channel<Unit>()
    /**
     * A default Channel() is rendezvous, so send suspends until a collector receives, and
     * receiveAsFlow delivers each event to only one collector.
     */
    val tabEvents = tabChannel.receiveAsFlow()

    /**
     * Starts hidden and is replaced by toOutcomeUiState of each tab-list result once
     * genreHomeUiState is collected.
     */
    private val uiState = MutableStateFlow<ViewState>(ViewState.HiddenState.instance)
    val uiStateFlow = uiState.asStateFlow()

    /**
     * This is assigned from outside and read only on ON_STOP to choose which genre's cache to
     * clear.
     */
    var selectedTab: ExploreTabUiState? = null

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_STOP -> {
                // When no tab is selected or the selection is a ranking tab, the fixed fallback id
                // is passed instead of a genre id.
                val currentId =
                    (selectedTab as? ExploreTabUiState.GenreTabUiState)?.mainGenre?.id ?: 1234567890L
                // clearCache runs in a coroutine in viewModelScope, so it keeps going after the
                // stop event as long as the view model is alive.
                viewModelScope.launch {
                    (lastLnbStore.a as ExploreHomeDataSource).clearCache(currentId)
                }
            }
            else -> Unit
        }
    }

    fun setDeepLinkGenreIds(moveToRanking: Boolean?, mainGenreId: Long?, subGenreId: Long?) {
        viewModelScope.launch {
            // With replay 1 and no subscribers, emit does not suspend and the value is kept for
            // replay, so this works even before the screen starts collecting.
            deepLinkGenreIds.emit(
                ExploreDeepLinkInfo(
                    genreId = mainGenreId,
                    subGenreId = subGenreId,
                    moveToRanking = moveToRanking,
                )
            )
        }
    }
}
