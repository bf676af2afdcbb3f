/*
 * Keeps the title and episode ids, a retry signal, an EPUB-loaded flag and one-shot navigation
 * events, each set by launching an emit on viewModelScope. epubFileUiState combines the retry
 * signal with the ids. Once both have a value, it calls the EPUB file use case again whenever
 * either one emits. It starts as Loading and stays active for one second after its last subscriber
 * leaves.
 */
package com.gardarix.yonder.feature.viewer.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.gardarix.yonder.domain.model.DataResult
import com.gardarix.yonder.domain.model.mapDataFlow
import com.gardarix.yonder.domain.usecase.viewer.GetEPubFileUseCase
import com.gardarix.yonder.domain.usecase.viewer.GetValidEpisodeInfoUseCase
import com.gardarix.yonder.feature.viewer.uistate.EpubFileSource
import com.gardarix.yonder.feature.viewer.uistate.ViewerNavigation
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import viewer.TitleEpisodeId

class ViewerViewModel(
    private val epubFileUseCase: GetEPubFileUseCase,
    val validEpisodeInfoUseCase: GetValidEpisodeInfoUseCase,
) : ViewModel() {

    /**
     * Replays one value, so the Unit that retry emits from init is still there when combine
     * subscribes later, and a new id pair alone starts loading.
     */
    private val retryRequests = MutableSharedFlow<Unit>(replay = 1)

    private val navigationEvents = MutableSharedFlow<ViewerNavigation>()
    val readonlyNavigationEvents = navigationEvents.asSharedFlow()

    //전달받은 작품과 회차 ID를 StateFlow 로 관리한다.
    private val titleEpisodeIds = MutableSharedFlow<TitleEpisodeId>(replay = 1)
    /**
     * Collected eagerly from creation; reads null until setTitleEpisodeId first emits.
     */
    val titleEpisodeState = titleEpisodeIds.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        null,
    )

    internal val isEpubLoaded = MutableStateFlow(false)
    val isEpubLoadedState = isEpubLoaded.asStateFlow()

    init {
        // 최초의 구독이 발생할 때 retryRequests 에 값이 존재할 수 있도록 한다.
        retry()
    }

    /**
     * EPUB 파일 정보를 담고 있는 UI State 를 관리한다.
     */
    val epubFileUiState = combine(retryRequests, titleEpisodeIds) { _, ids ->
        epubFileUseCase(GetEPubFileUseCase.Parameter(ids.titleId, ids.episodeId))
    }.mapDataFlow { eBookFile -> EpubFileSource(eBookFile) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(1_000), DataResult.Loading)

    fun navigateEpisode(episodeId: Long) = viewModelScope.launch {
        navigationEvents.emit(ViewerNavigation.NavigateEpisode(episodeId))
    }

    fun retry() = viewModelScope.launch {
        retryRequests.emit(Unit)
        // navigationEvents has no replay or buffer, so this exit event waits for its collectors
        // and is lost if none is collecting, as may happen when init calls retry.
        navigationEvents.emit(ViewerNavigation.ExitNavigation.INSTANCE)
    }

    fun setTitleEpisodeId(titleId: Long, episodeId: Long) {
        viewModelScope.launch {
            titleEpisodeIds.emit(TitleEpisodeId(titleId, episodeId))
        }
    }

    fun setIsEpubLoaded(isLoaded: Boolean) {
        viewModelScope.launch {
            // Setting a StateFlow to the value it already holds sends nothing new to collectors.
            isEpubLoaded.emit(isLoaded)
        }
    }

    /** The episode to pay for in [titleId], as the valid-episode use case resolves it; no value for id 0. */
    fun getValidEpisodeInfo(titleId: Long) = ValidEpisodeInfoFlow(EpisodeIdFilterFlow(flowOf(titleId)), this, titleId)
}
