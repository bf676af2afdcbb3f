/*
 * Delivers only the first settled refresh load state to a fragment-bound PagingDataCollector, then
 * completes.
 */
package com.gardarix.yonder.feature.rewards.readforfree

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.take

/**
 * Collect [CombinedLoadStates] when [PagingData] is refreshed.
 */
internal suspend fun ReadForFreeFragment.collectRefreshLoadState() {
    // Deduplicating by refresh ignores append or prepend changes, and take(1) ends collection
    // after the first NotLoading refresh.
    countdownDealAdapter.loadStateFlow
        .distinctUntilChangedBy { it.refresh }
        .filter { it.refresh is LoadState.NotLoading }
        .take(1)
        .collect(collector = PagingDataCollector<CombinedLoadStates>(this))
}
