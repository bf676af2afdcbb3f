/*
 * Watches the list's scrolling and, once it comes to rest with the first item fully on screen,
 * signals the explore home view model through its tab channel.
 */
package com.gardarix.yonder.feature.explore

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ExploreHomeScrollListener(
    private val fragment: TabInteractionListFragment<out RecyclerView.Adapter<RecyclerView.ViewHolder>>,
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            val layoutManager = (recyclerView.layoutManager as LinearLayoutManager)
            val firstVisibleItemPosition =
                layoutManager.findFirstCompletelyVisibleItemPosition()

            // A partly visible first row gives a later index, so nothing is sent.
            if (firstVisibleItemPosition == 0) {
                fragment.exploreHomeViewModel.tabChannel.trySend(Unit)
            }
        }
    }
}
