/*
 * Swipe-to-refresh listener that restarts the fetch use case of either the subscribed titles or
 * the gift box.
 */
package com.gardarix.yonder.feature.library.subscribed

import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.gardarix.yonder.feature.rewards.giftbox.GiftBoxFragment

// kind 0 refreshes the subscribed titles, any other value the gift box.
class FragmentRefreshListener(val fragment: Fragment, val kind: Int) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        when (kind) {
            // The cast throws ClassCastException if the fragment does not match kind.
            0 -> (fragment as SubscribedFragment).viewModel.fetchTitlesUseCase.refresh()
            else -> (fragment as GiftBoxFragment).viewModel.fetchUseCase.refresh()
        }
    }
}
