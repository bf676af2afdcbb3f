/*
 * DiffUtil callback for integer items: equal int values mean the same item, and a matched item is
 * never treated as changed.
 */
package com.gardarix.yonder.feature.rewards.giftbox.adapter;

import androidx.recyclerview.widget.DiffUtil;

public final class IntItemDiffCallback extends DiffUtil.ItemCallback<Integer> {
  @Override
  public final boolean areItemsTheSame(Integer oldItem, Integer newItem) {
    return ((Number) oldItem).intValue() == ((Number) newItem).intValue();
  }

  @Override
  public final boolean areContentsTheSame(Integer oldItem, Integer newItem) {
    return true;
  }
}
