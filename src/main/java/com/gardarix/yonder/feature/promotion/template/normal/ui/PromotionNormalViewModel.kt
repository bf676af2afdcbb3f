/*
 * Holds the state of a promotion page and turns user taps into flows that its fragment collects.
 * The promotion type picks the source: known types read GetPromotionDetailUseCase for the key, and
 * UNKNOWN gets a single error. Each mapped component carries callbacks into this class, so banner,
 * title and mission taps come back as emissions on private shared flows, which are exposed
 * read-only. Login and promotion results arrive from outside through the two setters and become
 * loading flags. The component and title lists at the end are derived from promotionInfo.
 */
package com.gardarix.yonder.feature.promotion.template.normal.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.gardarix.yonder.domain.model.DataResult
import com.gardarix.yonder.domain.model.mapDataFlow
import com.gardarix.yonder.domain.model.getDataOrNull
import com.gardarix.yonder.domain.model.promotion.TitleCollectionType
import com.gardarix.yonder.feature.promotion.template.normal.model.PromotionComponentUiState
import com.gardarix.yonder.domain.model.promotion.MissionStatus
import app.viewer.benefit.PromotionKey
import app.viewer.benefit.PromotionAction as PromotionMissionBannerAction
import app.viewer.benefit.PromotionPipeData
import com.gardarix.yonder.domain.usecase.common.pipeline.NoPipeInput
import com.gardarix.yonder.domain.usecase.promotion.GetPromotionDetailUseCase
import com.gardarix.yonder.feature.common.mapToEvent
import com.gardarix.yonder.feature.promotion.template.normal.model.PromotionType
import com.gardarix.yonder.feature.promotion.template.normal.model.TitleUiState
import com.gardarix.yonder.feature.promotion.template.normal.model.UnKnownPromotionTypeException
import com.gardarix.yonder.feature.promotion.template.normal.model.toUiState
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import lj.a_2

/**
 * Both assisted values are fixed for the model's life, so the source chosen in promotionInfo never
 * changes; instances are built through the factory below.
 */
class PromotionNormalViewModel @AssistedInject constructor(
    @Assisted val promotionKey: String,
    @Assisted val promotionType: PromotionType,
    private val promotionUseCase: GetPromotionDetailUseCase
) : ViewModel() {
    /**
     * Keeps the last click (replay = 1), so a collector that subscribes after a NoAction tap still
     * receives it; each emission carries this page's own key.
     */
    private val _bannerClick = MutableSharedFlow<PromotionPipeData>(replay = 1)
    val bannerClickFlow: SharedFlow<PromotionPipeData> = _bannerClick.asSharedFlow()

    /**
     * No replay: a result emitted while nothing collects is dropped, and isPromotionLoading keeps
     * its last value.
     */
    private val _promotionResult = MutableSharedFlow<DataResult<PromotionPipeData>>()
    val promotionResultFlow: SharedFlow<DataResult<PromotionPipeData>> = _promotionResult.asSharedFlow()

    /**
     * True only while the latest result is Loading; Success or Error both give false, and it
     * starts as false before any result arrives.
     */
    val isPromotionLoading = _promotionResult.map { result ->
        result is DataResult.Loading
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(),
        initialValue = false
    )

    /**
     * Replays the last login request to new subscribers; it is filled only by the mission callback
     * in promotionInfo.
     */
    private val _loginRequest = MutableSharedFlow<NoPipeInput>(replay = 1)
    val loginRequestEvents = _loginRequest.asSharedFlow().mapToEvent()
    private val _loginResult = MutableSharedFlow<DataResult<NoPipeInput>>()
    val isLoginLoading = _loginResult.map { result ->
        result is DataResult.Loading
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(),
        initialValue = false
    )

    /**
     * Chosen once at construction and started eagerly with Loading as the first value, so
     * collection begins before any screen subscribes and late collectors get the latest result.
     * The mission callback asks for login only when the status is NOT_LOGGED_IN; other statuses do
     * nothing.
     */
    val promotionInfo = when (promotionType) {
        PromotionType.NORMAL,
        PromotionType.NON_REWARD,
        PromotionType.MISSION -> promotionUseCase.createFlow(PromotionKey(promotionKey))

        // UNKNOWN never calls the use case; collectors see Loading, then this error.
        PromotionType.UNKNOWN -> flowOf(DataResult.Error(UnKnownPromotionTypeException()))
    }.mapDataFlow { it ->
        it.toUiState(
            bannerClickAction = ::bannerClickHandler,
            titleClickListener = { titleUiState -> viewModelScope.launch { _titleUiState.emit(titleUiState) } },
            missionClickListener = { missionStatus ->
                if (missionStatus == MissionStatus.NOT_LOGGED_IN) viewModelScope.launch { _loginRequest.emit(NoPipeInput.INSTANCE) }
            }
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = DataResult.Loading
    )

    /**
     * Title taps from the components land here; there is no replay, so taps made while nothing
     * collects are lost.
     */
    private val _titleUiState = MutableSharedFlow<TitleUiState>()
    val titleUiStateFlow: SharedFlow<TitleUiState> = _titleUiState.asSharedFlow()

    /**
     * Carries the url of a SchemeAction banner, exposed again as webUrlEvent.
     */
    private val _selectedBannerKey = MutableSharedFlow<String>()
    val selectedBannerKeyFlow: SharedFlow<String> = _selectedBannerKey.asSharedFlow()

    /**
     * Known types ask the use case to update its timestamp; UNKNOWN does nothing, since its flow
     * is a fixed error.
     */
    fun refreshPromotion() {
        when (promotionType) {
            PromotionType.NORMAL,
            PromotionType.NON_REWARD,
            PromotionType.MISSION -> promotionUseCase.updateTimestamp()

            PromotionType.UNKNOWN -> Unit
        }
    }

    /**
     * Receives every banner tap from the components. Only NoAction and SchemeAction emit;
     * DisabledAction and null only write a line through a_2.a.
     */
    private fun bannerClickHandler(action: PromotionMissionBannerAction?) {
        when (action) {
            is PromotionMissionBannerAction.NoAction -> {
                viewModelScope.launch {
                    _bannerClick.emit(PromotionPipeData(PromotionKey(promotionKey)))
                }
            }

            is PromotionMissionBannerAction.SchemeAction -> {
                viewModelScope.launch {
                    _selectedBannerKey.emit(action.url)
                }
            }

            is PromotionMissionBannerAction.DisabledAction -> {
                a_2.a.d("Unknown PromotionBanner action type")
            }

            else -> {
                a_2.a.b("PromotionBanner action is null")
            }
        }
    }

    /**
     * Emitted from a coroutine because emit suspends. The value reaches isLoginLoading only while it
     * has a subscriber.
     */
    fun setLoginResult(result: DataResult<NoPipeInput>) {
        viewModelScope.launch {
            _loginResult.emit(result)
        }
    }

    /**
     * Fed from outside; drives isPromotionLoading and is re-exposed unchanged as
     * promotionResultFlow.
     */
    fun setPromotionResult(result: DataResult<PromotionPipeData>) {
        viewModelScope.launch {
            _promotionResult.emit(result)
        }
    }

    /**
     * Dagger supplies the use case; callers pass the key and type, which become the assisted
     * constructor values.
     */
    @AssistedFactory
    interface PromotionNormalViewModelFactory {
        fun create(promotionKey: String, promotionType: PromotionType): PromotionNormalViewModel
    }

    /** The page's result, its components and its title lists, as the fragment shows them. */
    val uiState = promotionInfo
    /**
     * orEmpty gives an empty list whenever getDataOrNull finds no data in the result.
     */
    val components = promotionInfo.map { it.getDataOrNull()?.promotionComponents.orEmpty() }
    val cellTitles = titlesOf(TitleCollectionType.CELL)
    val listTitles = titlesOf(TitleCollectionType.LIST)
    val webUrlEvent = selectedBannerKeyFlow
    val loginEvent = loginRequestEvents

    /**
     * Keeps only TitleCollection components of the given type and joins their items in order: CELL
     * collections of 2 and 3 items give one list of 5.
     */
    private fun titlesOf(type: TitleCollectionType) = promotionInfo.map { result ->
        result.getDataOrNull()?.promotionComponents.orEmpty()
            .filterIsInstance<PromotionComponentUiState.TitleCollection>()
            .filter { it.titleCollectionType == type }
            .flatMap { it.items }
    }
}
