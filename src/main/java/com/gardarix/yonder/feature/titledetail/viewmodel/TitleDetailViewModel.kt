/*
 * Builds the state of one title's detail screen: it loads the title info, the comment count,
 * recent-title data and the subscription result, combines them into one DataResult and maps
 * failures onto an ErrorState. Screen actions come in through methods that emit into private
 * MutableSharedFlows, and each of those flows is turned into a public flow that calls a use case
 * per emission. titleInfoResult and _subscriptionResult are each shared by several derived flows:
 * the combined detail state, the promotion mission flow and the follow-up feedback flow. The
 * request flows have no replay or buffer, so a request emitted before its derived flow has a
 * collector is dropped.
 */
package com.gardarix.yonder.feature.titledetail.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.gardarix.yonder.domain.model.DataResult
import com.gardarix.yonder.domain.model.dataOrNull
import com.gardarix.yonder.domain.model.errorOrNull
import com.gardarix.yonder.domain.model.filterIsSuccess
import com.gardarix.yonder.domain.model.isSuccess
import com.gardarix.yonder.domain.model.mapDataResult
import com.gardarix.yonder.domain.model.successDataOrNull
import com.gardarix.yonder.domain.usecase.explore.ExploreSourceUseCase as ExploreTitlesUseCase
import com.gardarix.yonder.domain.usecase.library.recent.RecentTitleUseCase as ObserveRecentReadUseCase
import com.gardarix.yonder.domain.usecase.log.LogUseCaseFactory.BackPressedUseCase as ObserveTitleLogUseCase
import com.gardarix.yonder.domain.usecase.login.ObserveAuthStateUseCase
import com.gardarix.yonder.domain.usecase.promotion.GetPromotionMissionStatusDelayedUseCase as GetPromotionMissionUseCase
import com.gardarix.yonder.domain.usecase.promotion.SetPromotionMissionExposedUseCase as SetPromotionMissionDisplayedUseCase
import com.gardarix.yonder.domain.usecase.titledetail.TitleDetailProvider as GetShareTooltipShownUseCase
import com.gardarix.yonder.domain.usecase.titledetail.SaveShareTooltipShownUseCase
import com.gardarix.yonder.domain.usecase.titledetail.SendRecommendedTitleInfoFeedbackUseCase as SendRecommendedTitleFeedbackUseCase
import com.gardarix.yonder.domain.usecase.titledetail.SetTitleSubscriptionUseCase
import com.gardarix.yonder.domain.usecase.titledetail.TitleDetailUseCase as TitleFeedbackUseCase
import com.gardarix.yonder.feature.common.uistate.toUiState
import com.gardarix.yonder.feature.common.view.ViewState as ErrorState
import com.gardarix.yonder.feature.titledetail.model.RecommendedTitleInfoFeedbackDecision
import com.gardarix.yonder.feature.titledetail.model.RecommendedTitleUiState
import app.viewer.benefit.DailyUnlockInfo
import app.viewer.benefit.GiftBoxInfo
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import comment.usecase.CommentCountUseCase as FetchTitleDetailUseCase
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.viewer.benefit.PromotionKey
import app.model.TitleId
import app.titledetail.RecommendedTitleInfo
import app.mapper.TitlePromotionInfoMapper
import com.gardarix.yonder.data.entity.promotion.TitlePromotionInfoEntity
import com.gardarix.yonder.domain.model.mapData
import java.io.IOException
import auth.model.AuthUser

/**
 * The opt-in covers flatMapLatest, flatMapConcat and mapLatest, which kotlinx.coroutines marks as
 * experimental.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class TitleDetailViewModel @AssistedInject constructor(
    @Assisted private val titleId: Long,
    private val logUseCase: ObserveTitleLogUseCase,
    private val titleDetailFetcher: FetchTitleDetailUseCase,
    private val recentTitleUseCase: ObserveRecentReadUseCase,
    private val appSettings: giftbox.JoinGiftBoxUseCase,
    private val titleUseCase: SetTitleSubscriptionUseCase,
    private val loginStatusUseCase: ObserveAuthStateUseCase,
    private val exploreTitleUseCase: ExploreTitlesUseCase,
    private val titleDetailUseCase: GetShareTooltipShownUseCase,
    private val recommendedTitleUseCase: SaveShareTooltipShownUseCase,
    private val feedbackUseCase: TitleFeedbackUseCase,
    private val sendFeedbackUseCase: SendRecommendedTitleFeedbackUseCase,
    private val promotionMissionUseCase: GetPromotionMissionUseCase,
    private val markPromotionDisplayedUseCase: SetPromotionMissionDisplayedUseCase,
) : ViewModel() {

    /**
     * Dagger supplies every constructor dependency except titleId, which the caller passes to
     * create.
     */
    @AssistedFactory
    fun interface TitleDetailViewModelFactory {
        fun create(
            titleId: Long,
        ): TitleDetailViewModel
    }

    /**
     * Starts hidden. It is later overwritten by each load result in titleDetailInfoUiState and by
     * setErrorState.
     */
    private val mutableUiState: MutableStateFlow<ErrorState> = MutableStateFlow(ErrorState.HiddenState.instance)
    val uiState: StateFlow<ErrorState> = mutableUiState.asStateFlow()

    /**
     * No replay or buffer: a reload emitted while titleInfoResult is not collected is lost.
     */
    private val reloadRequests: MutableSharedFlow<Unit> = MutableSharedFlow()
    val reloadEvents: SharedFlow<Unit> = reloadRequests.asSharedFlow()

    private val subscriptionEvents: MutableSharedFlow<Boolean> = MutableSharedFlow()

    // Every successful subscription change is also forwarded as a one-off event.
    private val _subscriptionResult: StateFlow<DataResult<Boolean>> =
        subscriptionEvents
            .map { subscribe -> titleUseCase(SetTitleSubscriptionUseCase.UseCaseParameter(titleId, subscribe)) }
            .onEach { result ->
                result.successDataOrNull()?.let { subscriptionChangedEvents.emit(it) }
            }
            .stateIn(viewModelScope, SharingStarted.Lazily, DataResult.Loading)

    /**
     * With replay 0, a collector that subscribes later only sees results produced after it
     * subscribed, not the current value of _subscriptionResult.
     */
    val subscriptionResult: SharedFlow<DataResult<Boolean>> =
        _subscriptionResult.shareIn(viewModelScope, SharingStarted.Lazily, 0)

    /**
     * Only results for which isSuccess holds pass. Each one fetches feedbackUseCase for this
     * title, and a newer success cancels a fetch still running.
     */
    val subscribedFeedback =
        _subscriptionResult
            .filter { it.isSuccess() }
            .flatMapLatest { flow { emit(feedbackUseCase(TitleId(titleId))) } }
            .shareIn(viewModelScope, SharingStarted.Lazily, 0)

    /**
     * Reads the stored flag once, on first collection, and caches the inverted value with replay
     * 1. Saving the flag later through onShareTooltipShown does not make this flow emit again.
     */
    val showTooltip =
        flow { emit(titleDetailUseCase.repository.hasShareTooltipShown()) }
            .map { shown -> !shown }
            .shareIn(viewModelScope, SharingStarted.Lazily, 1)

    /**
     * onStart makes the first collection load at once. Each reload request restarts
     * logUseCase.createFlow through flatMapLatest, cancelling the previous load. Replay 1 lets
     * late readers such as setPromotionMissionDisplayed get the latest result.
     */
    private val titleInfoResult =
        reloadRequests.onStart { emit(Unit) }.flatMapLatest { logUseCase.createFlow(titleId) }.shareIn(viewModelScope, SharingStarted.Lazily, 1)

    /**
     * combine waits until both inputs have emitted. A mission is looked up only after a successful
     * title load and a successful subscription change, and results without an
     * activeMissionPromotionKey are filtered out. mapLatest can emit null when the mission lookup
     * has no data.
     */
    val showActivePromotionMission =
        combine(
            titleInfoResult.filterIsSuccess(),
            _subscriptionResult.filter { it.isSuccess() },
        ) { titleResult, _ -> titleResult.dataOrNull()?.activeMissionPromotionKey }
            .filterNotNull()
            .map { missionId -> promotionMissionUseCase(PromotionKey(missionId)) }
            .mapLatest { result ->
                result.dataOrNull()?.toUiState { setPromotionMissionDisplayed() }
            }
            .shareIn(viewModelScope, SharingStarted.Lazily, 0)

    // Load results of the title detail also drive the error state.
    val titleDetailInfoUiState =
        flowOf(titleId)
            .filter { it > 0L }
            .flatMapConcat {
                // Emits once all four sources have produced a value, and again whenever any of
                // them changes. The recent-title data is cast to TitlePromotionInfoEntity before
                // mapping, so any other type there throws.
                combine(
                    titleInfoResult,
                    titleDetailFetcher.createFlow(FetchTitleDetailUseCase.CommentCountParams(titleId, null)),
                    recentTitleUseCase.createFlow(titleId),
                    _subscriptionResult,
                ) { titleResult, detail, recentEpisode, subscription ->
                    titleDetailInfoUiState(titleResult, detail, recentEpisode.mapData { TitlePromotionInfoMapper.toModel(it as TitlePromotionInfoEntity) }, subscription)
                }
            }
            .onEach { result ->
                if (result.isSuccess()) {
                    // Success clears the error view. A result that is neither success nor error
                    // leaves the error state unchanged.
                    mutableUiState.emit(ErrorState.HiddenState.instance)
                } else if (result.errorOrNull() != null) {
                    val error = result.errorOrNull()
                    // Example: an IOException gives CollapsedState, while any other error gives
                    // LoadingState.
                    if (error?.let { it is IOException } == true) {
                        mutableUiState.emit(ErrorState.CollapsedState.instance)
                    } else {
                        mutableUiState.emit(ErrorState.LoadingState.instance)
                    }
                }
            }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), DataResult.Loading)

    /**
     * Null while loading or after an error.
     */
    val titleDetailInfo = titleDetailInfoUiState.map { it.dataOrNull() }

    /**
     * Skips null values, so nothing is emitted until a loaded title has a name.
     */
    val titleDetailTitle = titleDetailInfo.map { it?.name }.filterNotNull()

    private val subscriptionChangedEvents: MutableSharedFlow<Boolean> = MutableSharedFlow()
    val subscriptionChanged: SharedFlow<Boolean> = subscriptionChangedEvents.asSharedFlow()

    private val recommendedFeedbackRequests: MutableSharedFlow<Unit> = MutableSharedFlow()

    /**
     * Without the renamed getter, this property's JVM getter would be
     * getRecommendedTitleUiState(), clashing with the function of that name below.
     */
    @get:JvmName("recommendedTitleUiStateFlow")
    val recommendedTitleUiState =
        recommendedFeedbackRequests
            .onStart { emit(Unit) }
            .flatMapLatest { getRecommendedTitleUiState() }
            .shareIn(viewModelScope, SharingStarted.WhileSubscribed(), 0)

    /**
     * Each gift box id is joined at the server; the screen shows the passes it gave or the error.
     */
    private val giftBoxJoinRequests: MutableSharedFlow<Long> = MutableSharedFlow()
    /**
     * flatMapLatest means a new id cancels a join still in progress. Upstream starts with the
     * first collector and stays active; events emitted before anyone collects are not replayed.
     */
    val giftBoxJoinEvents: SharedFlow<DataResult<Any?>> =
        giftBoxJoinRequests.flatMapLatest { appSettings.createFlow(it) }.shareIn(viewModelScope, SharingStarted.Lazily, 0)

    /**
     * A non-positive titleId emits nothing. Each call creates a new shared flow in viewModelScope,
     * and each upstream result is cast to RecommendedTitleInfo.
     */
    fun getRecommendedTitleUiState(): SharedFlow<DataResult<RecommendedTitleUiState?>> =
        flowOf(titleId)
            .filter { it > 0L }
            .map { id -> feedbackUseCase(TitleId(id)) }
            .mapDataResult { RecommendedTitleMapper(it as RecommendedTitleInfo) }
            .shareIn(viewModelScope, SharingStarted.WhileSubscribed(), 0)

    /**
     * The title's daily unlock row was tapped; the screen shows the info dialog for each value
     * (DailyUnlockDialogEmitter sends them here under this name).
     */
    internal val shareTooltipRequests: MutableSharedFlow<DailyUnlockInfo> = MutableSharedFlow()
    val dailyUnlockInfoEvents: SharedFlow<DailyUnlockInfo> = shareTooltipRequests.asSharedFlow()

    /**
     * Runs DailyUnlockDialogEmitter inside viewModelScope, so the work is cancelled when the view
     * model is cleared.
     */
    fun showDailyUnlockDialog(dailyUnlockInfo: DailyUnlockInfo) {
        viewModelScope.launch {
            DailyUnlockDialogEmitter(dailyUnlockInfo, this@TitleDetailViewModel)()
        }
    }

    /**
     * The id is lost if giftBoxJoinEvents has no collector yet.
     */
    fun joinGiftBox(giftBoxInfo: GiftBoxInfo) {
        viewModelScope.launch {
            giftBoxJoinRequests.emit(giftBoxInfo.giftBoxId)
        }
    }

    /**
     * Back from login: a user who is still a guest (the login was cancelled) joins nothing.
     */
    fun joinGiftBoxAfterLogin() {
        viewModelScope.launch {
            // Only the first auth state is checked. An empty flow, missing data or any
            // non-registered user returns without joining.
            if (loginStatusUseCase.createFlow(Unit).firstOrNull()?.dataOrNull() !is AuthUser.RegisteredUser) return@launch
            // Reads the cached value. While the detail state is still Loading, or has no gift box
            // info, nothing is joined.
            titleDetailInfoUiState.value.dataOrNull()?.titlePromotionInfo?.giftBoxInfo?.let {
                giftBoxJoinRequests.emit(it.giftBoxId)
            }
        }
    }

    fun onShareTooltipShown() {
        viewModelScope.launch {
            // Persists the tooltip flag. It has no effect on the value showTooltip has already
            // cached.
            recommendedTitleUseCase()
        }
    }

    // Runs outside viewModelScope so the feedback is still sent after the screen closes.
    fun sendRecommendedTitleInfoFeedback(decision: RecommendedTitleInfoFeedbackDecision, recommendedTitleId: Long) {
        // Sends the enum constant's name as the decision string, with the recommended title id
        // before this title's id.
        MainScope().launch {
            sendFeedbackUseCase(
                SendRecommendedTitleFeedbackUseCase.Parameter(recommendedTitleId, titleId, decision.name),
            )
        }
    }

    /**
     * A StateFlow ignores a value equal to the current one. The next load result of
     * titleDetailInfoUiState replaces whatever is set here.
     */
    fun setErrorState(errorState: ErrorState) {
        viewModelScope.launch {
            mutableUiState.emit(errorState)
        }
    }

    fun setPromotionMissionDisplayed() {
        viewModelScope.launch {
            // If titleInfoResult has not started, this subscribes to it, starting it lazily, and
            // waits for its first result. Without an active mission key it returns.
            val missionId = titleInfoResult.firstOrNull()?.dataOrNull()?.activeMissionPromotionKey ?: return@launch
            markPromotionDisplayedUseCase(PromotionKey(missionId))
        }
    }

    fun toggleSubscription(subscribe: Boolean) {
        // Each value triggers one titleUseCase call in order. It reaches that call only while
        // _subscriptionResult is being collected.
        viewModelScope.launch {
            subscriptionEvents.emit(subscribe)
        }
    }

    fun toggleSubscriptionAfterLogin() {
        viewModelScope.launch {
            // Always subscribes after login and never unsubscribes.
            subscriptionEvents.emit(true)
        }
    }

    fun onUpdatedSubscriptionTitlesState() {
        // Reloads the title info. Through titleInfoResult, this refreshes the combined detail
        // state and the promotion mission check.
        viewModelScope.launch { reloadRequests.emit(Unit) }
    }
}
