package com.gardarix.yonder.feature.rewards.giftbox.adapter;

import androidx.recyclerview.widget.DiffUtil;

public final class IntItemDiffCallback extends DiffUtil.ItemCallback {
  @Override
  public final boolean a(Object oldItem, Object newItem) {
    // Items are the same when their int values match; mixed Number types compare by intValue.
    return ((Number) oldItem).intValue() == ((Number) newItem).intValue();
  }

  @Override
  public final boolean b(Object oldItem, Object newItem) {
    // Contents never count as changed, so no rebind happens for an item that kept its value.
    return true;
  }
}
