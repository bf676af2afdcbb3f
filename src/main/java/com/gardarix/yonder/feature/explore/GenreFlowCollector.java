/*
 * Logs a ranking screen view for each emitted genre. emit casts the value to Genre2, wraps it in a
 * RankingScreenViewEvent and hands that to logFragment with the held fragment.
 */
package com.gardarix.yonder.feature.explore;

import com.gardarix.yonder.eventlog.core.EventLoggerKtKt;

import genre.Genre2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class GenreFlowCollector<T> implements FlowCollector {
  public final RankingTitleListFragment fragment;

  @Override
  public final Object emit(Object value, Continuation $completion) {
    // A value of any other type throws ClassCastException here.
    Genre2 genre = (Genre2) value;
    EventLoggerKtKt.logFragment(fragment, new RankingScreenViewEvent(genre));
    return Unit.INSTANCE;
  }

  public GenreFlowCollector(RankingTitleListFragment fragment) {
    this.fragment = fragment;
  }
}
