/*
 * Builds the state for the page shown at the end of an episode in the viewer. A TitleEpisodeId
 * passed to loadContentsPromotionLabel goes into endViewParams and drives the rest of the page.
 * The local end-view lookup is shared as endViewInfo, which feeds the promotion mission, the next
 * and previous episode lists and the event-log state. Comment counts follow the same id and are
 * reloaded by commentLoadTrigger. endViewData merges the end view, comment count, free-benefit
 * result and latest average score, and its click handlers emit into pendingEvents and signals. The
 * shared flows start lazily, so nothing is fetched until something collects them. putScore and
 * fetchPromotion need an id set first, because they read viewerParams through requireNotNull.
 */
package com.gardarix.yonder.feature.viewer.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import comment.usecase.CommentCountUseCase
import com.gardarix.yonder.domain.model.DataResult
import com.gardarix.yonder.domain.model.filterIsSuccess
import com.gardarix.yonder.domain.model.getOrNull
import com.gardarix.yonder.domain.model.getOrThrow
import com.gardarix.yonder.domain.model.hasData
import com.gardarix.yonder.domain.model.mapData
import com.gardarix.yonder.domain.model.mapSuccess
import com.gardarix.yonder.domain.model.mapSuccessData
import com.gardarix.yonder.domain.usecase.login.ObserveAuthStateUseCase
import com.gardarix.yonder.domain.usecase.promotion.GetPromotionMissionStatusDelayedUseCase
import com.gardarix.yonder.domain.usecase.promotion.SetPromotionMissionExposedUseCase
import com.gardarix.yonder.domain.usecase.viewer.GetNextEpisodeGiftBoxUseCase
import com.gardarix.yonder.domain.usecase.viewer.LocalEndViewUseCase
import com.gardarix.yonder.domain.usecase.viewer.RemoteStarScoreUseCase
import com.gardarix.yonder.feature.common.uistate.toUiState
import com.gardarix.yonder.feature.viewer.uistate.EndViewDataUiState
import com.gardarix.yonder.feature.viewer.uistate.mapToUiState
import giftbox.JoinGiftBoxUseCase
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch
import app.viewer.benefit.PromotionKey
import app.viewer.benefit.ViewerEndFreeBenefit
import auth.model.AuthUser
import kotlinx.coroutines.flow.filter
import pelsatro.PelsaTroResult as FreePassResult
import timber.log.Timber
import viewer.PutStartScoreResult
import viewer.TitleEpisodeId

/**
 * ViewerEndViewViewModel has the responsibility to:
 * - manage End View data and states
 * - controls the visibility of the End View
 * - manage the Promotion Mission related data
 * - manage the user score
 */
@Suppress("detekt:TooManyFunctions")
@OptIn(ExperimentalCoroutinesApi::class, FlowPreview::class)
internal class ViewerEndViewViewModel(
    private val localEndViewUseCase: LocalEndViewUseCase,
    private val commentCountUseCase: CommentCountUseCase,
    private val remoteStarScoreUseCase: RemoteStarScoreUseCase,
    private val observeAuthStateUseCase: ObserveAuthStateUseCase,
    private val getNextEpisodeGiftBoxUseCase: GetNextEpisodeGiftBoxUseCase,
    private val joinGiftBoxUseCase: JoinGiftBoxUseCase,
    private val promotionMissionStatusUseCase: GetPromotionMissionStatusDelayedUseCase,
    private val setPromotionMissionExposedUseCase: SetPromotionMissionExposedUseCase,
) : ViewModel() {
    /**
     * Latest id given to loadContentsPromotionLabel; putScore and fetchPromotion throw
     * IllegalArgumentException from requireNotNull while it is still null.
     */
    var viewerParams: TitleEpisodeId? = null

    // End View 조회 요청
    val endViewParams = MutableSharedFlow<TitleEpisodeId>(replay = 1)

    private val _events = MutableSharedFlow<ViewerEndViewEvent>()
    val events = _events.asSharedFlow()

    /**
     * End View Info
     */
    val endViewInfo = endViewParams.transform { params ->
        emit(localEndViewUseCase(params.episodeId))
    }.shareIn(viewModelScope, SharingStarted.Lazily, 1)

    /**
     * Promotion Mission UiState
     */
    val promotionMission = endViewInfo.filterIsSuccess()
        .mapLatest { it.getOrThrow().activeMissionPromotionKey }
        .filterNotNull()
        .flatMapConcat { key -> flowOf(promotionMissionStatusUseCase(PromotionKey(key))) }
        .filterIsSuccess()
        .mapLatest { result ->
            result.getOrThrow()?.toUiState { setPromotionMissionDisplayed() }
        }
        .shareIn(viewModelScope, SharingStarted.Lazily, 0)

    /**
     * 댓글 조회 트리거
     */
    internal val commentLoadTrigger = MutableSharedFlow<Unit>(replay = 1).apply { tryEmit(Unit) }

    /**
     * Comment count
     */
    internal val commentCount = combine(endViewParams, commentLoadTrigger) { params, _ -> params }
        .shareIn(viewModelScope, SharingStarted.Lazily, 1)
        .flatMapLatest { params -> commentCountUseCase.createFlow(CommentCountUseCase.CommentCountParams(params.titleId, params.episodeId)) }
        .stateIn(viewModelScope, SharingStarted.Lazily, DataResult.Loading)

    /**
     * Next-episode gift box result written by fetchPromotion and reset by clearPromotion;
     * endViewData reads it only through getOrNull, for the gift box info and the next-episode
     * benefit message.
     */
    private val promotionMissionStatus: MutableStateFlow<DataResult<ViewerEndFreeBenefit>> =
        MutableStateFlow(DataResult.Loading)

    /**
     * Stays null until putScore gets data back; because it feeds endViewData, a new average
     * reaches the page without reloading the end view.
     */
    private val averageScore: MutableStateFlow<Float?> = MutableStateFlow(null)

    /**
     * End View Data
     */
    val endViewData: StateFlow<DataResult<EndViewDataUiState>> = combine(
        endViewInfo,
        commentCount,
        promotionMissionStatus,
        averageScore,
    ) { endView, count, promotion, score ->
        Timber.d("endViewData $endView commentCount $count promotion $promotion averageScore $score")
        // combine waits until every source has emitted once; the other three sources start with a
        // value, so endViewData stays Loading only until endViewInfo emits. The outer result
        // follows endView through mapSuccess, while count, promotion and score reach mapToUiState
        // only as values from getOrNull.
        endView.mapSuccess { info ->
            info.mapToUiState(
                count.getOrNull()?.count, promotion.getOrNull()?.giftBoxInfo, score, promotion.getOrNull()?.freeBenefitMessageForNextEpisode,
                // A star score is asked for only while the episode is in service and not yet rated.
                onClickStarScore = { if (it.isServiceAvailable && !it.hasScore) viewModelScope.launch { _pendingEvents.emit(Unit) } },
                onClickComment = { if (it.isServiceAvailable) viewModelScope.launch { _signals.emit(OpenComments(focusEditor = false)) } },
                onClickPost = { if (it.isServiceAvailable) viewModelScope.launch { _signals.emit(OpenComments(focusEditor = true)) } },
            )
        }
    }.stateIn(viewModelScope, SharingStarted.Lazily, DataResult.Loading)

    /**
     * Next Episode Data
     */
    val nextEpisodes = endViewInfo.mapSuccessData(NextEpisodesMapper)
        .shareIn(viewModelScope, SharingStarted.Lazily, 1)

    /**
     * Prev Episode Data
     */
    val prevEpisodes = endViewInfo.mapSuccessData(PrevEpisodesMapper)
        .shareIn(viewModelScope, SharingStarted.Lazily, 1)

    // End View 표시 여부
    private val _endViewShowing = MutableStateFlow(false)

    // 콘텐츠 로딩 완료 여부
    private val _contentsLoadComplete = MutableStateFlow(false)

    // 끝까지 읽기 완료 시 true
    private val _readComplete = MutableStateFlow(false)

    /**
     * End View Event Log UiState
     */
    val eventLogUiState = combine(
        endViewInfo.filterIsSuccess().map { it.getOrThrow() },
        _contentsLoadComplete,
        _endViewShowing,
        _readComplete,
    ) { endView, loaded, showing, readDone ->
        com.gardarix.yonder.feature.viewer.viewmodel.eventLogUiState(
            endViewData = endView,
            contentsLoadComplete = loaded,
            endViewShowing = showing,
            readCompleted = readDone,
        )
    }

    /**
     * The star score taps waiting for the end page to ask for the score; no replay.
     */
    private val _pendingEvents = MutableSharedFlow<Unit>()
    /**
     * Fed by onClickStarScore in endViewData; with no replay or buffer, a tap made while nothing
     * is collecting is dropped.
     */
    val pendingEvents = _pendingEvents.asSharedFlow()

    /**
     * Carries OpenComments from the end page: the post click sets focusEditor to true, the comment
     * click sets it to false.
     */
    private val _signals = MutableSharedFlow<ViewerEndViewSignal>()
    val signals = _signals.asSharedFlow()

    private val _effects = MutableSharedFlow<Unit>()
    val effects = _effects.asSharedFlow()

    /**
     * The flow builder defers calling observeAuthStateUseCase until first collection. The result
     * is true only while the auth state is a RegisteredUser, and shareIn replays the latest value
     * to late collectors.
     */
    val snsLoginState = flow {
        emitAll(observeAuthStateUseCase(Unit).map { it is AuthUser.RegisteredUser })
    }.shareIn(viewModelScope, SharingStarted.Lazily, 1)

    /** The title and episode whose comments the end page counts and opens. */
    val commentCountTarget: TitleEpisodeId? get() = viewerParams

    /** The end page's current state, while it has data. */
    val uiState: EndViewDataUiState? get() = endViewData.value.getOrNull()

    /** The gift box dialog closed: the free benefit is asked for again, so the claimed box shows as issued. */
    fun onGotTicketsDialogClosed() = fetchPromotion()

    /**
     * Requests the End View data of the episode being opened.
     */
    fun loadContentsPromotionLabel(titleId: Long, episodeId: Long) {
        // also emits before the assignment runs. replay = 1 lets endViewInfo and commentCount,
        // which start lazily, receive the latest id when they are first collected.
        viewerParams = TitleEpisodeId(titleId, episodeId).also { endViewParams.tryEmit(it) }
    }

    /**
     * 평점 등록
     */
    suspend fun putScore(score: Float): DataResult<PutStartScoreResult> {
        // Sends the score for the current episode; the use case result is cast to the score result
        // type before its data is read.
        val requestScore = remoteStarScoreUseCase(
            RemoteStarScoreUseCase.StarScoreParams(score, requireNotNull(viewerParams).episodeId),
        ) as DataResult<PutStartScoreResult>
        // Only a result with data changes averageScore, so a failed request leaves the shown
        // average as it was.
        if (requestScore.hasData()) {
            averageScore.value = requestScore.getOrThrow().averageScore
        }
        // The result is returned unchanged, so the caller decides how to report a failure.
        return requestScore
    }

    /**
     * Puts the benefit result back to its starting Loading value, ahead of a later fetchPromotion.
     */
    fun clearPromotion() {
        viewModelScope.launch {
            promotionMissionStatus.value = DataResult.Loading
        }
    }

    /**
     * 승급 이벤트 조회
     */
    fun fetchPromotion() {
        // Also called by onGotTicketsDialogClosed, so a claimed gift box can be fetched again.
        viewModelScope.launch {
            // first() on the shared list suspends until an end view has produced a value; after
            // that, its replay cache answers at once.
            val nextEpisodes = nextEpisodes.first()
            // The id of the pair's second element, or null when the lookup has no data or that
            // element is null; null is then passed on as nextEpisodeId.
            val nextEpisodeId = nextEpisodes.getOrNull()?.second?.id
            // Emitting into the state flow makes endViewData rebuild with the new gift box info;
            // the data is cast to ViewerEndFreeBenefit.
            promotionMissionStatus.emit(
                getNextEpisodeGiftBoxUseCase(
                    GetNextEpisodeGiftBoxUseCase.Param(
                        titleId = requireNotNull(viewerParams).titleId,
                        nextEpisodeId = nextEpisodeId,
                    ),
                ).mapData { it as ViewerEndFreeBenefit },
            )
        }
    }

    /**
     * Request PelsaTro
     */
    fun requestPelsaTro(giftBoxUuid: Long): StateFlow<DataResult<FreePassResult>> {
        // Each call makes its own flow and request. The caller gets it at once, holding Loading.
        val giftBoxId = MutableStateFlow<DataResult<FreePassResult>>(DataResult.Loading)

        viewModelScope.launch {
            // first skips Loading values and stops collecting at the first other value, so the
            // caller sees one change: from Loading to the final result.
            giftBoxId.value = joinGiftBoxUseCase.createFlow(giftBoxUuid).first { it != DataResult.Loading }
        }

        return giftBoxId
    }

    /**
     * 콘텐츠 로딩 완료 상태 설정
     */
    fun setContentsLoadComplete(loadComplete: Boolean) {
        // A new content load restarts the logging state: with loadComplete true, eventLogUiState
        // next combines loaded true, showing false and read false, whatever the previous episode
        // set.
        viewModelScope.launch {
            _contentsLoadComplete.value = loadComplete
            _endViewShowing.value = false
            _readComplete.value = false
        }
    }

    /**
     * End View 표시 상태 설정
     */
    fun setEndViewShowing(endViewShowing: Boolean) {
        viewModelScope.launch {
            // Written in a launched coroutine, so the flag changes after this call returns.
            _endViewShowing.value = endViewShowing
        }
    }

    /**
     * 끝까지 읽기 완료 상태 설정
     */
    fun setReadComplete() {
        viewModelScope.launch {
            // Only ever set to true here; setContentsLoadComplete is what clears it.
            _readComplete.value = true
        }
    }

    /**
     * 프로모션 미션 노출 처리
     */
    fun setPromotionMissionDisplayed() {
        // Given as the callback to toUiState in promotionMission, so it runs when the mission UI
        // reports that it was displayed.
        viewModelScope.launch {
            // Takes the latest end view from endViewInfo's replay; if no end view is loaded yet,
            // first() waits for one.
            val endView = endViewInfo.first().getOrNull()
            // Nothing is marked when the end view has no data or no active mission key.
            endView?.activeMissionPromotionKey?.let { key ->
                setPromotionMissionExposedUseCase(PromotionKey(key))
            }
        }
    }
}
