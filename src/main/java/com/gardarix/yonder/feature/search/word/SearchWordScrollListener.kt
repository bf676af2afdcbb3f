/*
 * Clears the search field's focus through the shared SearchViewModel as soon as the user starts
 * dragging the search word list.
 */
package com.gardarix.yonder.feature.search.word

import androidx.recyclerview.widget.RecyclerView

internal class SearchWordScrollListener(private val fragment: SearchWordFragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Only the start of a drag counts; settling and idle states are ignored.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            fragment.searchViewModel.updateEditTextFocus(false)
        }
    }
}
