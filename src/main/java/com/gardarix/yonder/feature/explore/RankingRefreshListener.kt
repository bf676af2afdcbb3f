/*
 * Forwards a swipe-to-refresh gesture on the ranking list to the fragment's view model.
 */
package com.gardarix.yonder.feature.explore

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class RankingRefreshListener(
    private val fragment: RankingTitleListFragment,
) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.viewModel.refresh()
    }
}
