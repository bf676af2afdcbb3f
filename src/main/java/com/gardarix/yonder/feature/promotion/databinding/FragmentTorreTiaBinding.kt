/*
 * Wraps the curated list and its error cover. ErrorView is also used by the other promotion
 * bindings for their covers. setViewState switches the list and the cover together, while
 * showContent touches only the list.
 */
package com.gardarix.yonder.feature.promotion.databinding

import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.gardarix.yonder.feature.common.view.ViewState
import com.gardarix.yonder.feature.promotion.R
import com.google.android.material.button.MaterialButton

/**
 * View binding of fragment_manual_collection: the curated list and the error cover shown in its
 * place when loading fails.
 */
class FragmentTorreTiaBinding private constructor(
    private val rootView: FrameLayout,
    val recyclerView: RecyclerView,
    val errorView: ErrorView,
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

    /**
     * Shows the list only and leaves the error cover's visibility unchanged, unlike setViewState,
     * which sets both.
     */
    fun showContent() {
        recyclerView.isVisible = true
    }

    /** A collapsed state shows the error cover over the list; any other state hides the cover. */
    fun setViewState(viewState: ViewState) {
        val isError = viewState is ViewState.CollapsedState
        errorView.root.isVisible = isError
        recyclerView.isVisible = !isError
    }

    companion object {
        fun bind(view: View): FragmentTorreTiaBinding = FragmentTorreTiaBinding(
            view as FrameLayout,
            view.findViewById(R.id.recycler_view),
            ErrorView(view.findViewById(R.id.error_view)),
        )
    }
}
