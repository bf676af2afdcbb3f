/*
 * Turns downloaded titles into a paged list in the chosen sort order, plus a state for a message
 * about expired downloads and a stream of title-click events. Changing sortTypeState restarts the
 * downloads query, and each item is mapped to a ui state whose content callback sends that item
 * into uiEvents. errorState decides the message state from the expired count and the user's login
 * type.
 */
package com.gardarix.yonder.feature.library.download.title

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import app.download.model.DownloadTitle
import auth.model.AuthUser
import com.gardarix.yonder.domain.model.DataResult
import com.gardarix.yonder.domain.model.cacheAndMapData
import com.gardarix.yonder.domain.model.getDataOrNull
import com.gardarix.yonder.domain.usecase.library.download.DownloadNotificationUseCase
import com.gardarix.yonder.domain.usecase.library.download.GetExpiredDownloadTitleIdsUseCase as ExpiredDownloadTitleIdsUseCase
import com.gardarix.yonder.domain.usecase.login.ObserveAuthStateUseCase
import com.gardarix.yonder.feature.common.view.ViewState
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class DownloadTitleViewModel @Inject constructor(
    private val downloadTitleUseCase: DownloadNotificationUseCase,
    expiredDownloadTitleIdsUseCase: ExpiredDownloadTitleIdsUseCase,
    observeAuthStateUseCase: ObserveAuthStateUseCase,
) : ViewModel() {
    /**
     * Public and mutable so the screen can set the sort directly, and each new value restarts the
     * list query.
     */
    val sortTypeState: MutableStateFlow<DownloadTitleSortTypeUiState> = MutableStateFlow(DownloadTitleSortTypeUiState.LAST_DOWNLOAD)

    /**
     * No replay and no buffer, so a click emitted while nothing collects is lost.
     */
    private val mutableUiEvents: MutableSharedFlow<DownloadTitleUiState> = MutableSharedFlow()
    val uiEvents: SharedFlow<DownloadTitleUiState> = mutableUiEvents.asSharedFlow()

    /**
     * flatMapLatest cancels the query for the old sort when a new sort arrives, and the list reads
     * Loading until the first result.
     */
    val uiState: StateFlow<DataResult<PagingData<DownloadTitleUiState>>> = sortTypeState
        .flatMapLatest { sortType ->
            downloadTitleUseCase.createFlow(sortType.toDownloadSortType()) as Flow<DataResult<PagingData<DownloadTitle>>>
        }
        .cacheAndMapData(viewModelScope) { downloadTitle ->
            DownloadTitleUiState(
                title = downloadTitle.title,
                titleId = downloadTitle.titleId,
                episodeCount = downloadTitle.episodeCount,
                expiredEpisodeCount = downloadTitle.expiredEpisodeCount,
                totalFileSize = downloadTitle.totalFileSize,
                thumbnail = downloadTitle.thumbnail,
                isExpiredTitle = downloadTitle.isExpiredTitle,
                editMode = DownloadTitleEditMode.Viewing,
            ).apply {
                // Clicking a title sends its ui state as an event
                content = { uiState, _ ->
                    viewModelScope.launch {
                        // Launched because the click callback cannot suspend, while emit can.
                        mutableUiEvents.emit(uiState)
                    }
                }
            }
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), DataResult.Loading)

    /**
     * combine emits only after both streams have a value, so HiddenState shows until then.
     * distinctUntilChanged means updateTimestamp runs only when the expired result changes.
     */
    val errorState: StateFlow<ViewState> = combine(
        (expiredDownloadTitleIdsUseCase.createFlow(Unit) as Flow<DataResult<Int>>)
            .distinctUntilChanged()
            .onEach { downloadTitleUseCase.updateTimestamp() }
            .map { it.getDataOrNull() }
            .shareIn(viewModelScope, SharingStarted.WhileSubscribed(), 0),
        observeAuthStateUseCase.createFlow(Unit)
            .map { it.getDataOrNull() is AuthUser.RegisteredUser }
            .shareIn(viewModelScope, SharingStarted.Eagerly, 1),
    ) { count, isLoggedIn ->
        when {
            // Checked in order: a result without data gives Loading.
            count == null -> ViewState.LoadingState.instance
            // For example, a count of 3 hides the message whether or not the user is logged in.
            count > 0 -> ViewState.HiddenState.instance
            // With a count of 0, a registered user gets ShownState.
            isLoggedIn -> ViewState.ShownState.instance
            else -> ViewState.ExpandedState.instance // isLoggedIn.isFalse() 이거와 완전 동일
        }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), ViewState.HiddenState.instance)
}
