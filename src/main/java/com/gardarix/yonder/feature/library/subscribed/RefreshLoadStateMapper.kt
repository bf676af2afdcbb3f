/*
 * Picks the refresh state out of CombinedLoadStates. As a distinct key, it makes changes in only
 * the append or prepend states count as no change.
 */
package com.gardarix.yonder.feature.library.subscribed

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState

/**
 * Refresh 상태만 추출하는 매퍼
 */
internal object RefreshLoadStateMapper : (CombinedLoadStates) -> LoadState {
    override fun invoke(combinedLoadStates: CombinedLoadStates): LoadState {
        return combinedLoadStates.refresh
    }
}
