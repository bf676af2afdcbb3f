/*
 * Gives full-width grid rows to four view types of the fragment's concat adapter and a single span
 * to every other type.
 */
package com.gardarix.yonder.feature.rewards.readforfree;

import androidx.recyclerview.widget.GridLayoutManager;

import com.gardarix.yonder.feature.common.LayoutIds;
import com.gardarix.yonder.feature.rewards.RewardsLayout;

public final class ReadForFreeSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
  public final ReadForFreeFragment fragment;

  /**
   * Number of spans in the grid; also the value returned for full-width items.
   */
  public final int spanCount;

  // Headers, countdown deal bodies and the progress bar take the whole row.
  @Override
  public final int getSpanSize(int position) {
    int type = fragment.concatAdapter.getItemViewType(position);
    boolean isCountdownDealHeader = type == RewardsLayout.item_countdown_deal_header;
    boolean isCountdownDealBody = type == RewardsLayout.item_countdown_deal_body;
    boolean isFull = isCountdownDealHeader ? true : isCountdownDealBody;
    isFull = isFull ? true : type == RewardsLayout.item_daily_unlock_header;
    isFull = isFull ? true : type == LayoutIds.item_progress_bar;
    // With spanCount 3, a daily unlock header gets 3 spans and fills its row, while other items
    // get 1 each, three to a row.
    return isFull ? spanCount : 1;
  }

  public ReadForFreeSpanSizeLookup(ReadForFreeFragment fragment, int spanCount) {
    super();
    this.fragment = fragment;
    this.spanCount = spanCount;
  }
}
