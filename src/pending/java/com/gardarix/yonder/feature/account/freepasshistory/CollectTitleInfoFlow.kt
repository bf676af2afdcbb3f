/*
 * Merges the delegate's title info with the view model's total count, and hands each merged result
 * to the fragment's sink.
 */
package com.gardarix.yonder.feature.account.freepasshistory

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

internal suspend fun collectTitleInfoFlow(
    fragment: PelsaTroHistoryFragment,
) {
    // combine emits only after both flows have emitted once, then again on every change to either
    // flow.
    combine(
        fragment.titleInfoViewModelDelegate.value.titleInfo,
        fragment.viewModel.totalCount,
        collectTitleInfoUiState1Transform(),
    ).collectLatest(collectTitleInfoUiState1Sink(fragment))
}
