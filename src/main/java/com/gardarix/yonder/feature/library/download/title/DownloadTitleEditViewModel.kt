package com.gardarix.yonder.feature.library.download.title

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import app.download.model.DownloadTitle
import com.gardarix.yonder.domain.model.DataResult
import com.gardarix.yonder.domain.model.cacheAndMapData
import com.gardarix.yonder.domain.model.filterDataNotNull
import com.gardarix.yonder.domain.model.getDataOrThrow
import com.gardarix.yonder.domain.usecase.library.download.DeleteDownloadTitleListUseCase
import com.gardarix.yonder.domain.usecase.library.download.DownloadTitleListUseCase
import com.gardarix.yonder.domain.usecase.library.download.GetExpiredDownloadTitleIdsUseCase as ExpiredDownloadTitleIdsUseCase
import com.gardarix.yonder.feature.common.extension.emitIn
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * ViewModel responsible for managing download title list editing UI state and actions.
 *
 * It observes the downloaded titles in the chosen sort order and exposes selection state for bulk deletion.
 *
 * @param sortType Initial sort type chip selected by the user.
 * @param titleListUseCase Use case producing a flow of [DataResult] containing a flat list of downloaded titles.
 * @param expiredDownloadTitleIdsUseCase Use case producing a flow of [DataResult] containing title ids.
 * @param deleteTitleListUseCase Use case used to remove all downloads for selected title ids.
 */
class DownloadTitleEditViewModel @AssistedInject constructor(
    @Assisted sortType: DownloadTitleSortTypeUiState,
    titleListUseCase: DownloadTitleListUseCase,
    expiredDownloadTitleIdsUseCase: ExpiredDownloadTitleIdsUseCase,
    private val deleteTitleListUseCase: DeleteDownloadTitleListUseCase,
) : ViewModel() {

    /**
     * Downloaded titles mapped to [DownloadTitleUiState], starting as [DataResult.Loading].
     */
    val uiState = (titleListUseCase.createFlow(sortType.toDownloadSortType()) as Flow<DataResult<PagingData<DownloadTitle>>>)
        .cacheAndMapData(
            scope = viewModelScope,
            block = { downloadTitle ->
                DownloadTitleUiState(
                    title = downloadTitle.title,
                    titleId = downloadTitle.titleId,
                    episodeCount = downloadTitle.episodeCount,
                    expiredEpisodeCount = downloadTitle.expiredEpisodeCount,
                    totalFileSize = downloadTitle.totalFileSize,
                    thumbnail = downloadTitle.thumbnail,
                    isExpiredTitle = downloadTitle.isExpiredTitle,
                    editMode = DownloadTitleEditMode.Editing(
                        isSelected = { titleId ->
                            mutableSelectedTitleIds.value.contains(titleId)
                        }
                    ),
                ).apply {
                    // Toggles the title's selection and reports the clicked position
                    content = { uiState, index ->
                        with(DelegatingSet(mutableSelectedTitleIds.value.toMutableSet())) {
                            // Works on a copy so the new set is assigned as a fresh value;
                            // mutating the current set in place would leave the StateFlow value
                            // unchanged by equality and collectors would miss the toggle.
                            if (contains(uiState.titleId)) {
                                remove(uiState.titleId)
                            } else {
                                add(uiState.titleId)
                            }
                            // Publishing the copy makes isSelected lambdas, selectedTitleIds and
                            // isAllSelected see the new selection.
                            mutableSelectedTitleIds.value = this
                        }

                        mutableEvents.emitIn(
                            scope = viewModelScope,
                            event = DownloadTitleEvent.ItemSelected(index),
                        )
                    }
                }
            },
        )
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = DataResult.Loading,
        )

    /**
     * Title ids provided by the expired download title ids use case, empty until loaded.
     */
    val titles = (expiredDownloadTitleIdsUseCase.createFlow(Unit) as Flow<DataResult<List<Long>>>)
        .filterDataNotNull()
        .map { dataResult -> dataResult.getDataOrThrow() }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = emptyList(),
        )

    /**
     * The number of titles listed, which the fragment sets as they load; isAllSelected depends on
     * it.
     */
    private val mutableSelectedCount = MutableStateFlow(0)
    val selectedCount: MutableStateFlow<Int> = mutableSelectedCount

    /**
     * Starts empty; every change replaces the whole set so StateFlow emits a new value.
     */
    private val mutableSelectedTitleIds = MutableStateFlow(DelegatingSet<Long>())
    val selectedTitleIds = mutableSelectedTitleIds.asStateFlow()

    /**
     * True only when the selection size equals selectedCount and that count is non-zero, e.g. 3
     * selected of 3 gives true, 0 of 0 gives false so an empty list never shows as all selected.
     */
    val isAllSelected = combine(
        flow = mutableSelectedCount,
        flow2 = mutableSelectedTitleIds,
        transform = { selectedCount, selectedTitleIds ->
            val isEmptySelectedCount = selectedTitleIds.size == selectedCount

            isEmptySelectedCount && selectedCount != 0
        },
    ).stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(),
        initialValue = false,
    )

    /**
     * No replay or buffer, so events emitted while nothing collects are dropped.
     */
    private val mutableEvents = MutableSharedFlow<DownloadTitleEvent>()
    val events = mutableEvents.asSharedFlow()

    /**
     * Clears the ids from the selection before deleting, so removed titles never stay counted as
     * selected.
     */
    fun deleteTitles(titleIds: List<Long>) {
        viewModelScope.launch {
            // Copy first for the same reason as the toggle: the StateFlow only emits on a new
            // value.
            with(DelegatingSet(mutableSelectedTitleIds.value.toMutableSet())) {
                removeAll(elements = titleIds)
                mutableSelectedTitleIds.value = this
            }

            // Runs after the selection update inside the same coroutine, so the UI drops the
            // selection before the deletion finishes.
            deleteTitleListUseCase(
                param = DeleteDownloadTitleListUseCase.Params(titleIds),
            )

            // Retry is sent only after the delete call returns; if it throws, the coroutine ends
            // and no Retry is emitted.
            mutableEvents.emitIn(scope = viewModelScope, event = DownloadTitleEvent.Retry.INSTANCE)
        }
    }

    /**
     * Assisted factory enabling creation of [DownloadTitleEditViewModel] with an initial
     * [DownloadTitleSortTypeUiState] argument.
     */
    @AssistedFactory
    fun interface DownloadTitleEditViewModelFactory {
        /**
         * sortType is fixed for the ViewModel's life; changing the sort needs a new instance.
         */
        fun create(sortType: DownloadTitleSortTypeUiState): DownloadTitleEditViewModel
    }
}
