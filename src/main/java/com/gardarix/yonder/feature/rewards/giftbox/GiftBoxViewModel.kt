/*
 * Keeps the gift-box screen's state: fetched titles joined with the box ids claimed here, a view
 * state, a refresh flag and join results. fetchGiftBox collects the fetch flow and pushes each
 * title list into giftBoxes. joinGiftBox stores the chosen title in a one-slot replay buffer and
 * then joins. joinGiftBoxAfterLogin replays that stored choice once the auth state shows a
 * registered user. Adding an id to receivedGiftBoxIds makes combine emit giftBoxList again, so the
 * items update without a refetch.
 */
package com.gardarix.yonder.feature.rewards.giftbox

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.Title
import auth.model.AuthUser
import com.gardarix.yonder.domain.model.DataResult
import com.gardarix.yonder.domain.model.getDataOrNull
import com.gardarix.yonder.domain.model.getOrThrow
import com.gardarix.yonder.domain.model.mapData
import com.gardarix.yonder.domain.usecase.login.ObserveAuthStateUseCase
import com.gardarix.yonder.feature.common.view.ViewState
import usecase.SwitchingUseCase as FetchGiftBoxUseCase
import giftbox.JoinGiftBoxUseCase
import giftbox.GiftBoxItem
import giftbox.GiftBoxJoinResultUiState as JoinGiftBoxResult
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class GiftBoxViewModel(
    private val giftBoxUseCase: FetchGiftBoxUseCase,
    private val joinGiftBoxUseCase: JoinGiftBoxUseCase,
    private val loginStatusUseCase: ObserveAuthStateUseCase,
) : ViewModel() {

    /**
     * Ids of boxes joined through this ViewModel; each fetch result clears them, so the server's
     * isReceived flags take over again.
     */
    private val receivedGiftBoxIds = MutableStateFlow<Set<Long>>(emptySet())

    private val giftBoxes = MutableSharedFlow<List<Title>>()
    /**
     * combine waits until giftBoxes has emitted once, so subscribers see emptyList until then.
     * giftBoxes has no replay, so a list emitted while nothing subscribes is lost. An item counts
     * as received when its box id is in receivedIds or the title reports isReceived. A title
     * without a giftBox gives false. For example, with ids {7}, a box with id 7 and isReceived
     * false is marked received.
     */
    val giftBoxList: StateFlow<List<GiftBoxItem>> =
        combine(giftBoxes, receivedGiftBoxIds) { titles, receivedIds ->
            titles.map { title ->
                val giftBoxReceived = title.giftBox?.let { it.giftBoxId in receivedIds } == true ||
                        title.giftBox?.isReceived == true
                GiftBoxItem(title = title, received = giftBoxReceived)
            }
        }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(),
                initialValue = emptyList(),
            )

    private val uiState = MutableStateFlow<ViewState>(ViewState.HiddenState.instance)
    val uiStateFlow = uiState
        .asStateFlow()
    val loginRequests = MutableSharedFlow<Unit>()
    val loginRequestFlow = loginRequests.asSharedFlow()
    /**
     * With replay = 1, only the latest selected title is held. joinGiftBoxAfterLogin reads it back
     * through replayCache.
     */
    private val giftBoxSelections = MutableSharedFlow<Title>(replay = 1)
    private val joinResults: MutableSharedFlow<DataResult<JoinGiftBoxResult>> = MutableSharedFlow()
    val joinResultFlow = joinResults.asSharedFlow()

    fun fetchGiftBox() {
        isRefreshing.value = true
        viewModelScope.launch {
            // Every result the flow emits runs this block, Loading included. isRefreshing stays
            // true only while the latest result is Loading.
            giftBoxUseCase.createFlow(Unit).collect { result ->
                isRefreshing.value = result is DataResult.Loading
                loginRequests.emit(Unit)

                // The ids are cleared before getOrThrow runs, so they are cleared even when it
                // fails. An exception from getOrThrow or from the cast goes to onFailure. That
                // sets CollapsedState, which isNetworkError reports as true.
                runCatching {
                    receivedGiftBoxIds.update { emptySet() }
                    (result.getOrThrow() as List<Title>).also {
                        giftBoxes.emit(it)
                    }
                }.onFailure {
                    uiState.update { ViewState.CollapsedState.instance }
                }.onSuccess {
                    // An empty list maps to ShownState and a non-empty list to HiddenState.
                    if (it.isEmpty()) {
                        uiState.update { ViewState.ShownState.instance }
                    } else {
                        uiState.update { ViewState.HiddenState.instance }
                    }
                }
            }
        }
    }

    fun joinGiftBox(giftBoxTitle: Title) {
        viewModelScope.launch {
            // The exception is thrown inside the launched coroutine, not back to the caller, and
            // before anything is emitted.
            val selectedGiftBox = giftBoxTitle.giftBox
                ?: throw IllegalArgumentException("giftbox is null (titleId=${giftBoxTitle.id})")
            // Remembered so the join can be retried once the user has logged in.
            giftBoxSelections.emit(giftBoxTitle)

            val result = joinGiftBoxUseCase.createFlow(selectedGiftBox.giftBoxId)
                .first()
                .mapData {
                    JoinGiftBoxResult(
                        title = giftBoxTitle,
                        joinResult = it,
                    )
                }
            // Only a Success adds the id. Every result is still emitted to joinResults.
            if (result is DataResult.Success<*>) {
                receivedGiftBoxIds.value = receivedGiftBoxIds.value + giftBoxTitle.giftBox!!.giftBoxId
            }
            joinResults.emit(result)
        }
    }

    fun joinGiftBoxAfterLogin() {
        viewModelScope.launch {
            val authUser = loginStatusUseCase.createFlow(Unit)
                .first()
                .getDataOrNull()

            // A null auth result or a non-registered user ends the call here, and the stored
            // selection stays in the replay cache.
            if (authUser !is AuthUser.RegisteredUser) {
                return@launch
            }

            val selectedGiftBoxTitle = giftBoxSelections.replayCache.firstOrNull() ?: return@launch
            val selectedGiftBox = selectedGiftBoxTitle.giftBox ?: return@launch

            val giftBoxId = selectedGiftBox.giftBoxId
            // The cache is cleared before the join, so a repeated call finds nothing and cannot
            // join the same box twice.
            giftBoxSelections.resetReplayCache()
            val pelsaTroResult = joinGiftBoxUseCase.createFlow(giftBoxId).first()
            joinResults.emit(
                pelsaTroResult.mapData {
                    JoinGiftBoxResult(
                        title = selectedGiftBoxTitle,
                        joinResult = it,
                    )
                }
            )
            // Unlike joinGiftBox, this adds the id whatever kind of result the join returned.
            receivedGiftBoxIds.value = receivedGiftBoxIds.value + giftBoxId
        }
    }

    /** True while a fetch is loading; the swipe refresh follows it. */
    val isRefreshing = MutableStateFlow(false)
    /**
     * This is true exactly while uiState is CollapsedState, that is, from a failed fetch result
     * until a later successful one.
     */
    val isNetworkError = uiStateFlow.map { it is ViewState.CollapsedState }
}
