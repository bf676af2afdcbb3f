/*
 * Collects paging emissions for the subscribed fragment. On each emission it scrolls the list back
 * to the first row, ignores the emitted value, and returns Unit straight away.
 */
package com.gardarix.yonder.feature.library.subscribed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class SubscribedPagingCollector<T> implements FlowCollector {
  public SubscribedPagingCollector(SubscribedFragment SubscribedFragment) {
    super();
    this.fragment = SubscribedFragment;
  }

  @Override
  public final Object emit(Object pagingData, Continuation continuation) {
    // Runs on every emission, so the list jumps to the top even when the data is unchanged.
    fragment.getBinding().recyclerView.scrollToPosition(0);
    return Unit.INSTANCE;
  }

  public final SubscribedFragment fragment;
}
