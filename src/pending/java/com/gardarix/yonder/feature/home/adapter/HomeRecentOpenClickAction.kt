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
    // The primary id is used only when it is flagged and present; otherwise the fallback id.
    val id = when {
      recentTitle.hasPrimaryId && recentTitle.primaryId != null -> recentTitle.primaryId
      else -> recentTitle.fallbackId
    }

    // With no usable id the click is dropped and the adapter callback never runs.
    if (id != null) {
      // The id is widened to Long before it is passed, whatever numeric type the ui state holds.
      adapter.onItemLongClick(view, data, id.toLong())
    }
  }
}
