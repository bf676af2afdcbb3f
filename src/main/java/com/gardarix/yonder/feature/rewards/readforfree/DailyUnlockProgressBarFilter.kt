/*
 * File-private paging load-state predicate whose result never depends on the state passed in.
 */
package com.gardarix.yonder.feature.rewards.readforfree

import androidx.paging.LoadState

// Accepts every load state.
private object DailyUnlockProgressBarFilter: (LoadState) -> Boolean {

    override fun invoke(loadState: LoadState): Boolean {
        return true
    }
}
