/*
 * Pushes each emitted ViewState into the fragment's binding through setUiState and returns Unit at
 * once, without suspending.
 */
package com.gardarix.yonder.feature.explore;

import com.gardarix.yonder.feature.common.view.ViewState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class GenreStateCollector<T> implements FlowCollector {
  public final RankingTitleListFragment fragment;

  @Override
  public final Object emit(Object value, Continuation $completion) {
    ViewState viewState = (ViewState) value;
    // Because of the cast on the line above, the flow must emit only ViewState values.
    fragment.getBinding().setUiState(viewState);
    return Unit.INSTANCE;
  }

  public GenreStateCollector(RankingTitleListFragment fragment) {
    this.fragment = fragment;
  }
}
