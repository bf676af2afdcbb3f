/*
 * Builds the episode list for one title screen by combining a paged, sortable episode source with
 * a separate suspended-episode list, the recently read episode, read history, server time and
 * daily-unlock info. The setters only push values into state flows, and any emission from those
 * flows or the observed use cases re-runs the combine block that maps episodes to UI states. That
 * block also writes episodeListState and selectedEpisodeNoState as side effects, so those fill
 * only while episodeList is collected. Tapping an episode routes back through launchViewer into
 * viewerEvents.
 */
package com.gardarix.yonder.feature.titledetail.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.map
import app.viewer.benefit.DailyUnlockInfo
import com.gardarix.yonder.domain.model.DataResult
import com.gardarix.yonder.domain.model.cachedIn
import com.gardarix.yonder.domain.model.getDataOrNull
import com.gardarix.yonder.domain.model.mapData
import com.gardarix.yonder.domain.usecase.common.ServerTimeUseCase
import com.gardarix.yonder.domain.usecase.titledetail.GetTitleEpisodeListUseCase
import com.gardarix.yonder.domain.usecase.viewer.ObserveLocalViewerReadHistoryUseCase
import com.gardarix.yonder.domain.usecase.viewer.ObserveRecentTitleUseCase
import com.gardarix.yonder.feature.titledetail.model.EpisodeUiState
import com.gardarix.yonder.feature.titledetail.model.Sorting
import com.gardarix.yonder.feature.titledetail.model.toUiState
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import app.titledetail.Episode
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import logging.Logger
import app.model.TitleId

/**
 * titleNo comes from the assisted factory and is fixed for the view model's lifetime.
 */
class TitleDetailListViewModel @AssistedInject constructor(
    @Assisted titleNo: Long,
    val titleDetailUseCase: GetTitleEpisodeListUseCase,
    getTitleReadHistoriesUseCase: ObserveLocalViewerReadHistoryUseCase,
    getRecentTitleUseCase: ObserveRecentTitleUseCase,
    getServerTimeUseCase: ServerTimeUseCase,
) : ViewModel() {

    /**
     * Stays null until updateDailyUnlockInfo is called, and only the paged list receives it.
     */
    val dailyUnlockInfo = MutableStateFlow<DailyUnlockInfo?>(null)

    /**
     * Its name string is sent as the sorting parameter, so NONE is sent as "NONE" on first load.
     */
    val sortingState: MutableStateFlow<Sorting> = MutableStateFlow<Sorting>(Sorting.NONE)
    val sortingFlow: StateFlow<Sorting> = sortingState.asStateFlow()

    // 외부에서 가져오는 값일 뿐
    val suspendedEpisodeList: MutableStateFlow<List<Episode>> = MutableStateFlow<List<Episode>>(listOf())
    /**
     * Holds the suspended episodes mapped to UI states; dailyUnlockInfo is always null for these
     * entries.
     */
    val episodeListState: MutableStateFlow<List<EpisodeUiState>> = MutableStateFlow<List<EpisodeUiState>>(listOf())
    val episodeListFlow = episodeListState.asStateFlow()

    /**
     * With titleNo 0 the filter drops the only value, so this stays Loading forever. combine emits
     * only after all five sources have emitted once. A new sorting restarts the paged source
     * through flatMapLatest, and cachedIn keeps pages across collectors.
     */
    val episodeList: StateFlow<DataResult<PagingData<EpisodeUiState>>> =
        flowOf(titleNo)
            .filter { it != 0L }
            .flatMapLatest { titleNo ->
                combine(
                    sortingState.flatMapLatest {
                        titleDetailUseCase.createFlow(
                            GetTitleEpisodeListUseCase.Parameters(
                                titleId = titleNo, // episode list 요청 시 titleNo 값을 사용하고 있음
                                sorting = it.name, // NONE: default value
                            ),
                        )
                    }.cachedIn(viewModelScope),
                    suspendedEpisodeList,
                    getRecentTitleUseCase.createFlow(TitleId(titleNo)),
                    getTitleReadHistoriesUseCase.createFlow(TitleId(titleNo)),
                    dailyUnlockInfo,
                ) { pagingData, suspendEpisodeList, recentEpisodeData, allReadHistoriesData, unlockInfoFlow ->
                    val recentEpisodeId = recentEpisodeData.getDataOrNull()?.episodeId
                    // Null when the read history result has no data, and that null is passed on to
                    // toUiState.
                    val allReadHistories = allReadHistoriesData.getDataOrNull()?.map { it.episodeId }

                    // Rebuilt whenever any of the five inputs emits, not just when the suspended
                    // list changes.
                    episodeListState.value = suspendEpisodeList.map { episode ->
                        episode.toUiState(
                            currentEpisodeId = recentEpisodeId,
                            readingEpisodeIds = allReadHistories, // 읽은 에피소드 목록
                            currentTime = getServerTimeUseCase.getServerTime(Unit),
                            dailyUnlockInfo = null,
                            onClickEpisode = ::launchViewer,
                        )
                    }

                    // mapData only touches the data inside the result, and each episode is mapped
                    // when its page is transformed.
                    pagingData.mapData { data ->
                        data.map { episode ->
                            selectedEpisodeNoState.value = episode.totalCount
                            // Server time is fetched once per episode mapped.
                            episode.toUiState(
                                currentEpisodeId = recentEpisodeId, // 최근 읽은 에피소드
                                readingEpisodeIds = allReadHistories, // 읽은 에피소드 목록
                                currentTime = getServerTimeUseCase.getServerTime(Unit),
                                dailyUnlockInfo = unlockInfoFlow, // daily unlock 관련
                                onClickEpisode = ::launchViewer,
                            )
                        }
                    }
                }
            }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.Lazily,
                initialValue = DataResult.Loading,
            )
    /**
     * Holds the totalCount of the most recently mapped paged episode.
     */
    val selectedEpisodeNoState = MutableStateFlow<Int>(0)
    val selectedEpisodeNoFlow = selectedEpisodeNoState.asStateFlow()

    val viewerEvents = MutableSharedFlow<EpisodeUiState>()
    val viewerEventsFlow = viewerEvents.asSharedFlow()

    /**
     * Setting a sorting equal to the current one does not emit, because StateFlow skips equal
     * values, so no refetch happens.
     */
    fun sort(sorting: Sorting) {
        viewModelScope.launch {
            sortingState.value = sorting
        }
    }

    fun updateDailyUnlockInfo(dailyUnlockInfo: DailyUnlockInfo?) {
        viewModelScope.launch {
            this@TitleDetailListViewModel.dailyUnlockInfo.value = dailyUnlockInfo
        }
    }

    /**
     * Feeds the combine above, which remaps both lists.
     */
    fun updateSuspendedEpisodeList(suspendedList: List<Episode>) {
        viewModelScope.launch {
            suspendedEpisodeList.value = suspendedList
        }
    }

    /**
     * Passed as the click callback into every UI state. If nothing is collecting when emit runs,
     * the event is dropped because the flow has no replay.
     */
    private fun launchViewer(uiState: EpisodeUiState) {
        viewModelScope.launch {
            Logger.debug("launchViewer. episodeId: ${uiState.episodeId}")
            viewerEvents.emit(uiState)
        }
    }

    /**
     * Dagger implements this so titleNo can be supplied at runtime alongside the injected use
     * cases.
     */
    @AssistedFactory
    interface TitleDetailListViewModelFactory {
        fun create(titleNo: Long): TitleDetailListViewModel
    }
}
