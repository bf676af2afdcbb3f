/*
 * Reloads the list behind a swipe-to-refresh gesture, choosing the fragment type from kind: 0
 * means an explore title list, 1 means purchased titles, and any other value means recent titles.
 * Each branch casts the fragment to that type and calls refresh on its adapter.
 */
package com.gardarix.yonder.feature.explore

import androidx.fragment.app.Fragment
import androidx.paging.PagingDataAdapter
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.gardarix.yonder.feature.library.purchased.PurchasedFragment
import com.gardarix.yonder.feature.library.recent.RecentFragment

class FragmentRefreshListener(private val fragment: Fragment, private val kind: Int) :
    SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        when (kind) {
            0 -> {
                val fragment = fragment as ExploreTitleListFragment
                (fragment.adapter as PagingDataAdapter<*, *>).refresh()
            }
            1 -> {
                val fragment = fragment as PurchasedFragment
                fragment.adapter.refresh()
            }
            else -> {
                val fragment = fragment as RecentFragment
                fragment.adapter.refresh()
            }
        }
    }
}
