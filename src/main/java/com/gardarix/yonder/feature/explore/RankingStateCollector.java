/*
 * Applies each ranking UI state to the fragment's list. It stops the refresh layout's refreshing
 * state, and when the state holds a successful result it submits that data to the list adapter.
 */
package com.gardarix.yonder.feature.explore;

import app.explore3.RankingTitleUiState;
import com.gardarix.yonder.domain.model.DataResult;
import com.gardarix.yonder.domain.model.DataResultKtKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class RankingStateCollector<T> implements FlowCollector {
  public final RankingTitleListFragment fragment;

  @Override
  public final Object emit(Object value, Continuation $completion) {
    RankingTitleUiState uiState = (RankingTitleUiState) value;
    TabInteractionListFragment listFragment = fragment;
    // Refreshing is turned off on every emission, success or not, so a failed load still clears
    // the refreshing state.
    listFragment.getBinding().refreshLayout.setRefreshing(false);
    // Other DataResult kinds leave the current list unchanged. The adapter must be a ListAdapter
    // for the cast below to succeed.
    if (uiState.rankingTitle instanceof DataResult.Success) {
      ((androidx.recyclerview.widget.ListAdapter) listFragment.getAdapter()).submitList(DataResultKtKt.getDataOrThrow(uiState.rankingTitle));
    }
    return Unit.INSTANCE;
  }

  public RankingStateCollector(RankingTitleListFragment fragment) {
    this.fragment = fragment;
  }
}
