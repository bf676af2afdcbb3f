/*
 * Connects the viewer screen to its read-history use cases: it looks up the saved CFI for a title
 * and episode, reports a successful open, and records reading progress. The lookup is a suspend
 * call that the caller awaits. The two write paths are fire-and-forget coroutines. Saving progress
 * runs four use cases in a fixed sequence inside one coroutine, fed by the position and the
 * episode's EndViewData.
 */
package com.gardarix.yonder.feature.viewer.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.gardarix.yonder.domain.model.getDataOrNull
import com.gardarix.yonder.domain.usecase.viewer.DeleteExceedRecentTitleUseCase
import com.gardarix.yonder.domain.usecase.viewer.GetViewerReadHistoryUseCase
import com.gardarix.yonder.domain.usecase.viewer.PutViewerOpenSuccessUseCase
import com.gardarix.yonder.domain.usecase.viewer.SaveRecentTitleUseCase
import com.gardarix.yonder.domain.usecase.viewer.SaveViewerEndViewDataUseCase
import com.gardarix.yonder.domain.usecase.viewer.SaveViewerReadHistoryUseCase
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import viewer.EndViewData

class ViewerReadHistoryViewModel internal constructor(
    private val getViewerReadHistoryUseCase: GetViewerReadHistoryUseCase,
    private val saveReadHistoryUseCase: SaveViewerReadHistoryUseCase,
    private val saveRecentTitleUseCase: SaveRecentTitleUseCase,
    private val resetViewerStateUseCase: DeleteExceedRecentTitleUseCase,
    private val saveEndViewDataUseCase: SaveViewerEndViewDataUseCase,
    private val putViewerOpenSuccessUseCase: PutViewerOpenSuccessUseCase,
) : ViewModel() {
    /**
     * Suspends until the history use case returns, then unwraps the result with getDataOrNull, so
     * callers receive a plain String? rather than the use case's result type.
     */
    suspend fun getSavedCfi(
        titleId: Long,
        episodeId: Long,
    ): String? {
        return getViewerReadHistoryUseCase(
            GetViewerReadHistoryUseCase.Param(
                titleId = titleId,
                episodeId = episodeId,
            ),
        ).getDataOrNull()
    }

    fun putViewerOpenSuccess(
        titleId: Long,
        episodeId: Long,
    ) {
        // Launched in viewModelScope, so this report is cancelled if the ViewModel is cleared
        // before it finishes, unlike the save in saveCurrentCfi.
        viewModelScope.launch {
            putViewerOpenSuccessUseCase(
                PutViewerOpenSuccessUseCase.Parameter(
                    titleId = titleId,
                    episodeId = episodeId,
                ),
            )
        }
    }

    fun saveCurrentCfi(
        titleId: Long,
        episodeId: Long,
        endViewData: EndViewData,
        readCompleted: Boolean,
        cfi: String,
    ) {
        // Not tied to viewModelScope, so saving continues after the ViewModel is cleared.
        MainScope().launch {
            // Calls in this coroutine run one after another in the order written, so the read
            // history is saved before the recent-title entry, the Unit call and the end-view save.
            saveReadHistoryUseCase(
                SaveViewerReadHistoryUseCase.Param(
                    titleId = titleId,
                    episodeId = episodeId,
                    cfi = cfi,
                    readCompleted = readCompleted,
                ),
            )

            // When endViewData has no next episode, nextEpisodeName, nextEpisodeId and
            // incrementalNextEpisodeName below are all passed as null.
            val nextEpisode = endViewData.nextEpisode
            // Flattens subGenres into a list of their names and reuses the same readCompleted flag
            // given to the history save.
            saveRecentTitleUseCase(
                SaveRecentTitleUseCase.Param(
                    titleId = titleId,
                    episodeId = episodeId,
                    title = endViewData.titleName,
                    thumbnail = endViewData.thumbnail.src,
                    genre = endViewData.subGenres.map { subGenre ->
                        subGenre.name
                    },
                    episodeName = endViewData.episodeName,
                    nextEpisodeName = nextEpisode?.name,
                    readCompleted = readCompleted,
                    nextEpisodeId = nextEpisode?.id,
                    incrementalEpisodeName = endViewData.incrementalEpisodeName,
                    incrementalNextEpisodeName = nextEpisode?.incrementalEpisodeName,
                ),
            )

            // Takes no input and runs only after the recent-title save above has returned.
            resetViewerStateUseCase(Unit)

            // The whole EndViewData is passed through as received and saved last.
            saveEndViewDataUseCase(endViewData)
        }
    }
}
