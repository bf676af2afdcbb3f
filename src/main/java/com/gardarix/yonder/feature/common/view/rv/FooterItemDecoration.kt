/*
 * Adds a footer-height gap below the last paging item once pagination reports that its end is
 * reached. The paging adapter is found lazily on the first call: it is either the last
 * PagingDataAdapter inside a ConcatAdapter or the RecyclerView's adapter itself. A load-state
 * listener then keeps endReached current.
 */
package com.gardarix.yonder.feature.common.view.rv

import android.graphics.Rect
import android.view.View
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.gardarix.yonder.feature.common.DimenRes

class FooterItemDecoration : RecyclerView.ItemDecoration() {

    private lateinit var adapter: PagingDataAdapter<*, *>
    /**
     * Written by the load-state listener on each append-state change.
     */
    var endReached: Boolean = false

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        if (!this::adapter.isInitialized) {
            // If no paging adapter is found, the method returns with no offset and the lookup runs
            // again on the next call.
            when (val adapter = parent.adapter) {
                is ConcatAdapter -> adapter.adapters
                    .filter { PagingDataAdapter::class.java.isInstance(it) }
                    .lastOrNull() as PagingDataAdapter<*, *>?
                is PagingDataAdapter<*, *> -> adapter
                else -> null
            }
                ?.also {
                    // Registered once per decoration, since the adapter field is initialized right
                    // after.
                    it.addLoadStateListener { loadState -> endReached = loadState.append.endOfPaginationReached }
                    this.adapter = it
                } ?: return
        }

        val position = parent.getChildAdapterPosition(view)

        // Example: with 20 paging items, only position 19 gets the gap; the other three sides are
        // set to 0.
        if (adapter.itemCount == position + 1 && endReached) {
            parent.context.resources
                .getDimensionPixelOffset(DimenRes.recyclerview_footer_height)
                .also { outRect.set(0, 0, 0, it) }
        }
    }
}
