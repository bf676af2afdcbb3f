/*
 * Backs a screen listing the downloaded episodes of one title, keyed by the assisted episodeId,
 * which every use case receives as titleId. A sort choice in sortType drives a paged query whose
 * entities are mapped to item UI states, while three count flows and allSelected expose summary
 * values. Selection lives in a plain mutable set mirrored by the selectedCount flow. Each action
 * method edits that set, republishes the count and emits on actionEvents. Item clicks either
 * toggle selection in edit mode or are forwarded on itemClickEventsFlow.
 */
package com.gardarix.yonder.feature.library.download.episode

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import app.download.model.DownloadEpisode
import com.gardarix.yonder.domain.model.DataResult
import com.gardarix.yonder.domain.model.cacheAndMapData
import com.gardarix.yonder.domain.model.filterIsSuccess
import com.gardarix.yonder.domain.model.getDataOrThrow
import com.gardarix.yonder.domain.model.library.download.Authority
import com.gardarix.yonder.domain.usecase.library.download.DeleteDownloadEpisodeUseCase
import com.gardarix.yonder.domain.usecase.library.download.DeleteExpiredDownloadEpisodeUseCase
import com.gardarix.yonder.domain.usecase.library.download.DownloadTitleStatusUseCase
import com.gardarix.yonder.domain.usecase.library.download.GetDownloadedEpisodesUseCase
import com.gardarix.yonder.domain.usecase.library.download.GetSortedDownloadedEpisodesUseCase
import com.gardarix.yonder.domain.usecase.library.download.RemoveDownloadTitleUseCase
import com.gardarix.yonder.feature.common.DrawableRes
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Hilt builds it through Factory so that episodeId can be supplied at creation time.
 */
@HiltViewModel(assistedFactory = DownloadEpisodeViewModel.Factory::class)
class DownloadEpisodeViewModel @AssistedInject constructor(
    @Assisted private val episodeId: Long,
    getSortedDownloadedEpisodesUseCase: GetSortedDownloadedEpisodesUseCase,
    downloadTitleStatusUseCase: DownloadTitleStatusUseCase,
    private val deleteDownloadEpisodeUseCase: DeleteDownloadEpisodeUseCase,
    private val deleteExpiredDownloadEpisodeUseCase: DeleteExpiredDownloadEpisodeUseCase,
    getDownloadedEpisodesUseCase: GetDownloadedEpisodesUseCase,
    removeDownloadTitleUseCase: RemoveDownloadTitleUseCase,
) : ViewModel() {
    /**
     * Only LAST_DOWNLOAD maps to isLatestFirst = true; any other value sends isLatestFirst =
     * false.
     */
    val sortType = MutableStateFlow(DownloadEpisodeSortTypeUiState.LAST_DOWNLOAD)

    /**
     * flatMapLatest cancels the previous paged query whenever sortType changes and starts a new
     * one. The result starts as DataResult.Loading and is shared only while the UI subscribes.
     */
    val uiState: StateFlow<DataResult<PagingData<DownloadEpisodeUiState>>> = sortType
        .flatMapLatest { sortType ->
            getSortedDownloadedEpisodesUseCase.createFlow(
                GetSortedDownloadedEpisodesUseCase.Params(
                    titleId = episodeId,
                    isLatestFirst = sortType == DownloadEpisodeSortTypeUiState.LAST_DOWNLOAD,
                ),
            ) as Flow<DataResult<PagingData<DownloadEpisode>>>
        }
        .cacheAndMapData(viewModelScope) { entity ->
            with(entity) {
                // Selection and edit mode are read when an item is mapped, so changing them does
                // not rebuild items that were already emitted; the action methods emit on
                // actionEvents after each change.
                val isChecked = selectedEpisodeIds.contains(episodeId)

                DownloadEpisodeUiState(
                    titleId = titleId,
                    titleName = titleName,
                    episodeId = episodeId,
                    episodeNo = episodeNo,
                    episodeName = episodeName,
                    fileSize = fileSize,
                    authority = authority,
                    expirationTime = if (authority == Authority.BUY) {
                        // Bought episodes get 0L as expiration time instead of the stored value.
                        0L
                    } else {
                        expirationTime
                    },
                    isEditMode = editMode.value,
                    isChecked = isChecked,
                    checkResource = if (isChecked) {
                        DrawableRes.ic_sortingtab_check_on
                    } else {
                        DrawableRes.ic_sortingtab_check_off
                    },
                    isFree = isFree,
                ).apply {
                    // Retry goes through onItemClicked, so it toggles the check in edit mode and
                    // otherwise emits a click event.
                    onRetry = {
                        onItemClicked(this)
                    }
                }
            }
        }
        .stateIn(
            viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = DataResult.Loading,
        )

    /**
     * Loading and error results are dropped and each success is cast to Long, so the value stays
     * 0L until the first success.
     */
    val episodeCount = filterIsSuccess(
        downloadTitleStatusUseCase.createFlow(
            DownloadTitleStatusUseCase.Params(titleId = episodeId),
        ),
    )
        .map { it.getDataOrThrow() as Long }
        .stateIn(
            viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = 0L,
        )

    /**
     * Starts at 1, not 0, so allSelected stays false before the first real count arrives, because
     * a selectedCount of 0 differs from 1.
     */
    val episodeDownloadCount = filterIsSuccess(
        getDownloadedEpisodesUseCase.createFlow(
            GetDownloadedEpisodesUseCase.Params(
                titleId = episodeId,
            ),
        ),
    )
        .map { it.getDataOrThrow() as Int }
        .stateIn(
            viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = 1,
        )

    /**
     * Each success result is unwrapped without a cast, and the value stays 0 until the first one
     * arrives.
     */
    val expiredCount = filterIsSuccess(
        removeDownloadTitleUseCase.createFlow(
            RemoveDownloadTitleUseCase.Params(titleId = episodeId),
        ),
    )
        .map { it.getDataOrThrow() }
        .stateIn(
            viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = 0,
        )

    /**
     * toggleEditMode and both delete methods write this flow. editModeFlow mirrors it and clears
     * the selection on true only while it has a subscriber.
     */
    val editMode = MutableStateFlow(false)

    // Entering edit mode starts with an empty selection.
    val editModeFlow = editMode
        .onEach { if (it) selectedEpisodeIds.clear() }
        .stateIn(
            viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = editMode.value,
        )

    /**
     * This is a plain set, not a flow, so every change must be followed by updating selectedCount.
     * Duplicate ids collapse, so its size counts distinct selected episodes.
     */
    val selectedEpisodeIds = mutableSetOf<Long>()

    private val selectedCount = MutableStateFlow(0)

    val selectedCountState = selectedCount.asStateFlow()

    /**
     * Carries no payload and has no replay, so a signal sent while nothing collects is lost.
     */
    private val actionEvents = MutableSharedFlow<Unit>()

    val actionEventsFlow = actionEvents.asSharedFlow()

    private val itemClickEvents = MutableSharedFlow<DownloadEpisodeUiState>()

    val itemClickEventsFlow = itemClickEvents

    /**
     * True only when the selected count equals the downloaded count and that count is non-zero.
     * For example, 3 of 3 gives true, but 0 of 0 gives false.
     */
    val allSelected: StateFlow<Boolean> = combine(selectedCount, episodeDownloadCount) { selectedCount, downloadEpisodeCount ->
        selectedCount == downloadEpisodeCount && downloadEpisodeCount != 0
    }.stateIn(
        viewModelScope,
        started = SharingStarted.WhileSubscribed(),
        initialValue = false,
    )

    /**
     * Acts as a toggle: if everything is already selected it clears the set. Otherwise it adds the
     * given ids, which merge with any existing selection.
     */
    fun checkAll(episodeIdList: List<Long>) = viewModelScope.launch {
        if (allSelected.value) {
            selectedEpisodeIds.clear()
        } else {
            selectedEpisodeIds.addAll(episodeIdList)
        }

        selectedCount.value = selectedEpisodeIds.size

        actionEvents.emit(Unit)
    }

    fun clearAll() = viewModelScope.launch {
        selectedEpisodeIds.clear()

        selectedCount.value = selectedEpisodeIds.size

        actionEvents.emit(Unit)
    }

    fun deleteCheckedItems() = viewModelScope.launch {
        // The use case call finishes before the selection is cleared, and toList hands it a
        // separate list of the chosen ids.
        deleteDownloadEpisodeUseCase(
            param = DeleteDownloadEpisodeUseCase.Params(
                titleId = episodeId,
                episodeIdList = selectedEpisodeIds.toList(),
            ),
        )

        selectedEpisodeIds.clear()

        // Leaves edit mode after deleting, with the selection already emptied.
        editMode.value = false

        actionEvents.emit(Unit)
    }

    fun deleteExpiredItems() = viewModelScope.launch {
        // Deletes by title only, so the current selection is not passed, yet it is still cleared
        // afterwards.
        deleteExpiredDownloadEpisodeUseCase(
            param = DeleteExpiredDownloadEpisodeUseCase.Params(
                titleId = episodeId,
            ),
        )

        selectedEpisodeIds.clear()

        editMode.value = false

        actionEvents.emit(Unit)
    }

    /**
     * The item's isChecked flag, as mapped, decides whether the id is removed or added, rather
     * than the set's own contents.
     */
    fun onItemChecked(uiState: DownloadEpisodeUiState) = viewModelScope.launch {
        if (uiState.isChecked) {
            selectedEpisodeIds.remove(uiState.episodeId)
        } else {
            selectedEpisodeIds.add(uiState.episodeId)
        }

        selectedCount.value = selectedEpisodeIds.size

        actionEvents.emit(Unit)
    }

    /**
     * Reads editModeFlow, not editMode, so it follows the value that derived flow last took.
     */
    fun onItemClicked(uiState: DownloadEpisodeUiState) = viewModelScope.launch {
        if (editModeFlow.value) {
            // onItemChecked launches its own coroutine, so the toggle runs separately from this
            // one.
            onItemChecked(uiState)
        } else {
            itemClickEvents.emit(uiState)
        }
    }

    /**
     * The parameter shadows the editMode property, hence the qualified write below.
     */
    fun toggleEditMode(editMode: Boolean) = viewModelScope.launch {
        if (editMode) {
            // clearAll is launched as a separate coroutine, so its clearing is not awaited before
            // edit mode changes.
            clearAll()
        }

        this@DownloadEpisodeViewModel.editMode.value = editMode

        actionEvents.emit(Unit)
    }

    @AssistedFactory
    interface Factory {
        /**
         * episodeId is the value used as titleId by every query and delete above.
         */
        fun create(episodeId: Long): DownloadEpisodeViewModel
    }
}

/**
 * This non-extension wrapper calls the DataResult extension of the same name, so the property
 * initializers can pass the flow as an argument.
 */
private fun <T> filterIsSuccess(flow: Flow<DataResult<T>>) = flow.filterIsSuccess()
