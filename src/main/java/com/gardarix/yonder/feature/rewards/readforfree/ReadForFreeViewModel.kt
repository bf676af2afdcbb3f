package com.gardarix.yonder.feature.rewards.readforfree

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import com.gardarix.yonder.domain.model.DataResult
import com.gardarix.yonder.domain.model.cacheAndMapData
import feature.genre.GenreState as DailyUnlockGenre
import com.gardarix.yonder.feature.rewards.readforfree.model.DailyUnlockEvent
import com.gardarix.yonder.feature.rewards.readforfree.model.DailyUnlockHeaderUiState
import com.gardarix.yonder.feature.rewards.readforfree.model.DailyUnlockUiState
import com.gardarix.yonder.feature.rewards.readforfree.model.MoreButtonUiState
import com.gardarix.yonder.feature.rewards.readforfree.model.RewardCountdownDealUiState
import onboarding2.SaveOnBoardingGenresUseCase
import usecases.DelegatingUseCase
import readforfree.ReadForFreeUseCase as PagingFactory
import app.model.CountdownDealData
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * ViewModel for the "Read for Free" screen.
 *
 * Shows countdown deals and daily unlock titles.
 * Provides the following main functionalities:
 * 
 * - Genre dropdown flow
 * - Title flow
 * 
 * The ViewModel uses a retry mechanism via [retryTrigger] to refresh data
 * and maintains state about whether the list is empty to show/hide UI elements.
 *
 */
public class ReadForFreeViewModel constructor(
    private val useCase: SaveOnBoardingGenresUseCase,
    private val repository: DelegatingUseCase,
    private val pagingFactory: PagingFactory,
) : ViewModel() {

    /**
     * Triggers data refresh when emitted.
     */
    private val retryTrigger: MutableSharedFlow<Unit> = MutableSharedFlow(replay = 1)

    /**
     * One-time navigation and error events.
     */
    private val navigationEvents: MutableSharedFlow<DailyUnlockEvent> = MutableSharedFlow()

    /**
     * Internal state tracking whether countdown deal list is empty.
     */
    private val isCountdownDealEmpty: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * Internal state tracking whether daily unlock data is empty.
     */
    private val isDailyUnlockEmpty: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * Flow of navigation and error events for one-time actions.
     */
    public val navigationFlow: SharedFlow<DailyUnlockEvent> = navigationEvents.asSharedFlow()

    /**
     * Private mutable state for the selected daily unlock genre.
     * Initialized to [DailyUnlockGenre.All] on ViewModel creation.
     */
    private val selectedGenre: MutableStateFlow<DailyUnlockGenre> = MutableStateFlow(DailyUnlockGenre.All)

    /**
     * Published state of the selected daily unlock genre.
     */
    public val selectedGenreFlow: StateFlow<DailyUnlockGenre> = selectedGenre.asStateFlow()

    /**
     * Paginated flow of countdown deal content.
     * Automatically refreshes when retry is triggered.
     */
    public val pagingCountdownDeal: Flow<PagingData<RewardCountdownDealUiState>> =
        retryTrigger
            .flatMapLatest { @Suppress("UNCHECKED_CAST") (repository(Unit) as Flow<PagingData<CountdownDealData>>) }
            .cacheAndMapData(viewModelScope) { countdownDeal ->
                RewardCountdownDealUiState(
                    countdownDealData = countdownDeal.copy(
                        promotionBadgeList = emptyList()
                    ),
                    onClick = ::navigateTitleDetail
                )
            }

    /**
     * State for the "More" button in the countdown deal section header.
     * Visible when list has items, hidden when empty.
     */
    public val countdownDealHeaderUiState: StateFlow<MoreButtonUiState> =
        isCountdownDealEmpty.map { isEmpty ->
            if (isEmpty) MoreButtonUiState.Hidden else MoreButtonUiState.Visible(
                onMore = ::onCountdownDeal
            )
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = MoreButtonUiState.Visible(
                onMore = ::onCountdownDeal
            )
        )

    /**
     * Genre list loaded on every retry; errors are sent as events.
     */
    private val genreList: StateFlow<DataResult<List<DailyUnlockGenre>>> = retryTrigger
        .map { @Suppress("UNCHECKED_CAST") (useCase.invoke(Unit) as DataResult<List<DailyUnlockGenre>>) }
        .onEach { result ->
            if (result is DataResult.Error) {
                // Only errors become events; Loading and Success stay in the state, and the header
                // reads just the Success values.
                onError(result)
            }
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = DataResult.Loading
        )

    /**
     * Whether both countdown deal and daily unlock lists are empty.
     * Used to show a single empty state for the entire screen.
     */
    public val isDataEmpty: StateFlow<Boolean> = combine(
        isCountdownDealEmpty,
        isDailyUnlockEmpty
    ) { counDownEmpty, dailyEmpty ->
        counDownEmpty && dailyEmpty
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = false
    )

    /**
     * State for the daily unlock section header with the genre selection.
     * Visible when list has items, hidden when empty.
     */
    public val dailyUnlockHeaderUiState: StateFlow<DailyUnlockHeaderUiState> = combine(
        isDailyUnlockEmpty,
        selectedGenre,
        genreList.filterIsInstance<DataResult.Success<List<DailyUnlockGenre>>>().map { it.data }
    ) { empty, selectedGenre, genreList ->
        if (empty) DailyUnlockHeaderUiState.Hidden
        else DailyUnlockHeaderUiState.Visible(
            selected = selectedGenre,
            genreList = genreList,
            onGenreChanged = ::setGenre
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = DailyUnlockHeaderUiState.Visible()
    )

    /**
     * Paginated flow of daily unlock content filtered by the selected genre.
     * Automatically refreshes when retry is triggered.
     */
    public val pagingDailyUnlock: Flow<PagingData<DailyUnlockUiState>> = retryTrigger
        .combine(selectedGenre) { _, selectedGenre ->
            pagingFactory.create(selectedGenre)
        }
        .flatMapLatest {
            // flatMapLatest cancels the previous pager when a retry or a new genre arrives, so
            // only the most recent (retry, genre) pair ever feeds pages.
            it
        }
        .cacheAndMapData(viewModelScope) { dailyUnlock ->
            DailyUnlockUiState(
                dailyUnlock = dailyUnlock,
                onClick = ::navigateTitleDetail
            )
        }

    /**
     * Must run after all the flows above are built; they are declared properties, so init here
     * sees them initialised and the emit reaches genreList, which is already collecting eagerly.
     */
    init {
        // retryTrigger has replay = 1, so this first emission is kept and replayed to every later
        // collector; the paging flows and genreList start loading even if collected after init
        // finishes.
        retry()
    }

    /**
     * Triggers a refresh of all data.
     */
    public fun retry(): Job = viewModelScope.launch { retryTrigger.emit(Unit) }

    /**
     * Navigates to the title detail screen.
     *
     * @param titleId The unique identifier of the title to view
     */
    private fun navigateTitleDetail(titleId: Long): Job = viewModelScope.launch {
        // Each click launches its own emit, so rapid taps produce one event per tap, in no
        // guaranteed order.
        navigationEvents.emit(DailyUnlockEvent.NavigateTitleDetail(titleId))
    }

    /**
     * Emits the event for the countdown deal "More" button.
     */
    private fun onCountdownDeal(): Job = viewModelScope.launch {
        // The countdown deal "More" button sends Dismiss rather than a navigation target, so the
        // screen decides what closing leads to.
        navigationEvents.emit(DailyUnlockEvent.Dismiss)
    }

    /**
     * navigationEvents has no replay and no buffer, so emit suspends until a collector takes the
     * event; launching keeps callers from blocking, and the event waits if no screen is collecting
     * yet.
     */
    private fun onError(error: DataResult.Error): Job = viewModelScope.launch {
        navigationEvents.emit(
            DailyUnlockEvent.OnError(
                throwable = error.throwable
            )
        )
    }

    /**
     * Update [selectedGenre] with a new value.
     *
     * @param value The [DailyUnlockGenre] to set for selected genre.
     */
    private fun setGenre(value: DailyUnlockGenre): Job = viewModelScope.launch {
        // Setting the same genre again is ignored by MutableStateFlow, since equal values are not
        // re-emitted, so it does not restart paging; a new genre restarts pagingDailyUnlock
        // through its combine with retryTrigger.
        selectedGenre.value = value
    }

    /**
     * Sets whether the countdown deal list is empty.
     *
     * @param isEmpty Whether the countdown deal list has no items
     */
    public fun setIsCountdownDealEmpty(isEmpty: Boolean): Job = viewModelScope.launch {
        // Fed back from the UI after the list loads; with isDailyUnlockEmpty it drives
        // isDataEmpty, which is true only when both are true.
        isCountdownDealEmpty.value = isEmpty
    }

    /**
     * Sets whether the daily unlock list is empty.
     *
     * @param isEmpty Whether the daily unlock list has no items
     */
    public fun setIsDailyUnlockEmpty(isEmpty: Boolean): Job = viewModelScope.launch {
        // true hides the daily unlock header; until the first Success in genreList the header
        // stays at its initial Visible() value, because combine waits for all three inputs.
        isDailyUnlockEmpty.value = isEmpty
    }
}
