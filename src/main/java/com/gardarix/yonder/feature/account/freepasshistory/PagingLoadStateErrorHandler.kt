package com.gardarix.yonder.feature.account.freepasshistory

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import com.gardarix.yonder.feature.common.utils.showError

/**
 * Shows the error of a failed paging refresh in the given fragment
 *
 */
internal class PagingLoadStateErrorHandler(
    private val fragment: PelsaTroHistoryFragment,
) {
    operator fun invoke(loadState: CombinedLoadStates) {
        // Only a failed refresh is shown. Errors while appending or prepending pages pass through
        // without any message.
        if (loadState.refresh is LoadState.Error) {
            val throwable = (loadState.refresh as LoadState.Error).error
            fragment.showError(throwable)
        }
    }
}
