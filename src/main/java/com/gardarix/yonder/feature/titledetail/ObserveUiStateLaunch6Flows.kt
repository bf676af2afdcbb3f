/*
 * Merges three flows built from the list adapter's loadStateFlow, each passed through
 * filterOnlyError, into one ErrorStateCollector for this fragment.
 */
package com.gardarix.yonder.feature.titledetail

import kotlinx.coroutines.flow.merge

internal suspend fun TitleDetailEpisodeListFragment.observeUiStateFlows6() {
    // merge collects all three flows at once, so values reach the collector in arrival order, not
    // list order.
    listOf(
        RefreshLoadStateFlow(listAdapter.loadStateFlow).filterOnlyError(),
        PrependLoadStateFlow(listAdapter.loadStateFlow).filterOnlyError(),
        ObserveUiStateMapFlow(listAdapter.loadStateFlow).filterOnlyError()
    ).merge().collect(ErrorStateCollector(this))
}
