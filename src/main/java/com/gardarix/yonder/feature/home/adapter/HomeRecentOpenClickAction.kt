package com.gardarix.yonder.feature.home.adapter

import android.view.View
import app.home.uistate.HomeRecentOpenUiState

/**
 * Click handler for a recent-open item: forwards the view, the item data and the
 * resolved id to the adapter's callback.
 */
class HomeRecentOpenClickAction(
  private val data: HomeRecentOpenUiState,
  private val adapter: RecentOpenAdapter
) : (View) -> Unit {
  /**
   * Holds no mutable state, so the same instance serves every click on its item.
   */
  override fun invoke(view: View) {
    val recentTitle = data.homeRecentTitle
    // The next episode is opened only when the last one was read to the end and a next one
    // exists; otherwise the last read episode.
    val id = when {
      recentTitle.readCompleted && recentTitle.nextEpisodeId != null -> recentTitle.nextEpisodeId
      else -> recentTitle.episodeId
    }

    // With no usable id the click is dropped and the adapter callback never runs.
    if (id != null) {
      // The id is widened to Long before it is passed, whatever numeric type the ui state holds.
      adapter.onItemLongClick(view, data, id.toLong())
    }
  }
}
