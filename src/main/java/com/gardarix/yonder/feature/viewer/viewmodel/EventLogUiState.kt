package com.gardarix.yonder.feature.viewer.viewmodel

import com.gardarix.yonder.feature.viewer.uistate.ViewerEventLogUiState
import viewer.EndViewData

/**
 * [EndViewData]를 이벤트 로그 전송용 [ViewerEventLogUiState]로 매핑한다.
 */
internal suspend fun eventLogUiState(
    endViewData: EndViewData,
    contentsLoadComplete: Boolean,
    endViewShowing: Boolean,
    readCompleted: Boolean,
): ViewerEventLogUiState = ViewerEventLogUiState(
    titleId = endViewData.titleId,
    titleName = endViewData.titleName,
    episodeId = endViewData.episodeId,
    episodeOrder = endViewData.episodeOrder,
    mainGenre = endViewData.mainGenre,
    subGenres = endViewData.subGenres,
    author = listOf(endViewData.displayWriterName, endViewData.displayPainterName).joinToString(),
    contentsLoadComplete = contentsLoadComplete,
    endViewShowing = endViewShowing,
    readCompleted = readCompleted,
    isLastEpisode = endViewData.nextEpisode == null,
)
