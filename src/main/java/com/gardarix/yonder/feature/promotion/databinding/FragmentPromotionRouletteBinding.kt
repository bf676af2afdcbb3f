/*
 * Wraps the roulette page's list and its error cover; listState switches between them, so exactly
 * one is visible after each assignment.
 */
package com.gardarix.yonder.feature.promotion.databinding

import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.gardarix.yonder.feature.common.view.ViewState
import com.gardarix.yonder.feature.promotion.R

/**
 * View binding of fragment_promotion_roulette: the roulette layer and notices in one list, and the
 * error cover shown in its place when loading fails.
 */
class FragmentPromotionRouletteBinding private constructor(
    private val rootView: FrameLayout,
    val recyclerView: RecyclerView,
    val errorView: FragmentTorreTiaBinding.ErrorView,
) : ViewBinding {

    /** A collapsed state shows the error cover over the list; any other state shows the list. */
    var listState: ViewState = ViewState.HiddenState
        set(value) {
            // The initial HiddenState never passes through this setter, so the views keep their
            // layout visibility until the first assignment.
            field = value
            errorView.root.isVisible = value is ViewState.CollapsedState
            recyclerView.isVisible = value !is ViewState.CollapsedState
        }

    override fun getRoot(): FrameLayout = rootView

    companion object {
        fun bind(view: View): FragmentPromotionRouletteBinding = FragmentPromotionRouletteBinding(
            view as FrameLayout,
            view.findViewById(R.id.recycler_view),
            FragmentTorreTiaBinding.ErrorView(view.findViewById(R.id.error_view)),
        )
    }
}
