/*
 * Holds the gift box screen's views: the swipe refresh layout, the list inside it and the network
 * error cover, whose own ErrorView finds the retry button.
 */
package com.gardarix.yonder.feature.rewards.databinding

import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.gardarix.yonder.feature.rewards.R
import com.google.android.material.button.MaterialButton

/**
 * View binding of fragment_gift_box: the gift box list under a swipe refresh, and the network error
 * cover shown over it.
 */
class FragmentGiftBoxBinding private constructor(
    private val rootView: FrameLayout,
    val swipeRefreshLayout: SwipeRefreshLayout,
    val giftBoxListRecyclerView: RecyclerView,
    val layoutNetworkError: ErrorView,
) : ViewBinding {

    /** The included error cover; its first button retries. */
    class ErrorView(val root: View) {
        /**
         * Kotlin null-checks this platform value, so construction fails if the cover has no such
         * button.
         */
        val coverButton1: MaterialButton = root.findViewById(R.id.error_cover_button)
    }

    override fun getRoot(): FrameLayout = rootView

    companion object {
        /**
         * Looks up the three views by id; the root must be a FrameLayout, or the cast throws.
         */
        fun bind(view: View): FragmentGiftBoxBinding = FragmentGiftBoxBinding(
            view as FrameLayout,
            view.findViewById(R.id.gift_box_swipe_refresh_layout),
            view.findViewById(R.id.gift_box_list_recycler_view),
            ErrorView(view.findViewById(R.id.layout_network_error)),
        )
    }
}
