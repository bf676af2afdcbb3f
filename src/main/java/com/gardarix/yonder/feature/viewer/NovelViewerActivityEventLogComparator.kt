package com.gardarix.yonder.feature.viewer

import com.gardarix.yonder.feature.viewer.uistate.ViewerEventLogUiState

/**
 * Treats two [ViewerEventLogUiState] instances as equivalent when both
 * [ViewerEventLogUiState.episodeId] and [ViewerEventLogUiState.endViewShowing] match.
 * Used as the comparator in [kotlinx.coroutines.flow.distinctUntilChanged], so only a change
 * to either of them is passed on.
 */
internal object NovelViewerActivityEventLogComparator : Function2<ViewerEventLogUiState, ViewerEventLogUiState, Boolean> {

    /**
     * Returns true for equal pairs, so any other field changing alone is suppressed as a
     * duplicate.
     */
    override fun invoke(old: ViewerEventLogUiState, current: ViewerEventLogUiState): Boolean =
        old.episodeId == current.episodeId && old.endViewShowing == current.endViewShowing
}
