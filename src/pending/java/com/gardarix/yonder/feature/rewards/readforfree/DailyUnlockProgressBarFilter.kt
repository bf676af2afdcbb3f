package com.gardarix.yonder.feature.rewards.readforfree

import androidx.paging.s_2

// Accepts every load state.
private object DailyUnlockProgressBarFilter: (s_2) -> Boolean {

    /**
     * Always true, so no load state is ever filtered out.
     */
    override fun invoke(loadState: s_2): Boolean {
        return true
    }
}
