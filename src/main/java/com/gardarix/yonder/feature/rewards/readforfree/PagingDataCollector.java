/*
 * Flow collector that ignores each collected value and asks the countdown deal header adapter to
 * rebind its first item.
 */
package com.gardarix.yonder.feature.rewards.readforfree;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class PagingDataCollector<T> implements FlowCollector {
  public final ReadForFreeFragment fragment;

  @Override
  public final Object emit(Object pagingData, Continuation completion) {
    fragment.countdownDealHeaderAdapter.notifyItemChanged(0, "REFRESH_PAYLOAD");
    // Returns Unit at once, so collection never suspends here.
    return Unit.INSTANCE;
  }

  public PagingDataCollector(ReadForFreeFragment fragment) {
    super();
    this.fragment = fragment;
  }
}
