/*
 * Scrolls the episode list so that the first checked episode sits near the vertical middle of the
 * list. When run, it reads the fragment's adapter list, measures the view at position 0 and
 * scrolls with an offset. It does nothing if no item is checked or if position 0 has no view
 * holder bound yet.
 */
package com.gardarix.yonder.feature.viewer.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class EpisodeScrollRunnable(private val fragment: EpisodeListFragment, private val recyclerView: RecyclerView) : Runnable {
  override fun run() {
    val list = fragment.episodeAdapter.currentList
    val checkedIndex = list.indexOfFirst { it.isChecked }.takeIf { it >= 0 }

    if (checkedIndex != null) {
      // The offset is sized from the first item, so the checked episode ends up centered.
      val firstItemView = recyclerView.findViewHolderForAdapterPosition(0)?.itemView
      if (firstItemView != null) {
        val visibleHeight = recyclerView.height + recyclerView.paddingTop + recyclerView.paddingBottom
        val itemHeight = firstItemView.height + firstItemView.paddingTop + firstItemView.paddingBottom
        // For example, a 1000px list with no padding and a 100px item gives (1000 - 100) / 2 =
        // 450. Without a LinearLayoutManager, the scroll falls back to scrollToPosition, which has
        // no offset.
        val center = (visibleHeight - itemHeight) / 2
        (recyclerView.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(checkedIndex, center)
          ?: recyclerView.scrollToPosition(checkedIndex)
      }
    }
  }
}
