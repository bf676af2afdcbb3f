/*
 * On a swipe-to-refresh gesture, asks the fragment's countdown-deal adapter and then its
 * daily-unlock adapter to refresh.
 */
package com.gardarix.yonder.feature.rewards.readforfree

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

internal class ReadForFreeRefreshListener(
    private val fragment: ReadForFreeFragment
) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        fragment.countdownDealAdapter.refresh()
        fragment.dailyUnlockAdapter.refresh()
    }
}
