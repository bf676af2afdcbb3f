/*
 * Feeds each new paging snapshot of pass history items from the fragment's view model to its list
 * adapter.
 */
package com.gardarix.yonder.feature.account.freepasshistory

import kotlinx.coroutines.flow.collectLatest

internal suspend fun collectPassHistoryItems(
    fragment: PelsaTroHistoryFragment,
) {
    // collectLatest cancels an unfinished submission as soon as a newer snapshot arrives.
    fragment.viewModel.pelsaTroHistoryList.collectLatest { passHistoryList ->
        submitPassHistoryPages(fragment, passHistoryList)
    }
}
