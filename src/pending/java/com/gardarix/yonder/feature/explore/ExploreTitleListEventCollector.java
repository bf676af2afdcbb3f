/*
 * Logs an explore title list event for each emitted genre. The event is built from the held
 * fragment and the genre, then passed to EventLoggerKt.logFragment.
 */
package com.gardarix.yonder.feature.explore;

import com.gardarix.yonder.eventlog.core.EventLoggerKt;

import genre.Genre;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class ExploreTitleListEventCollector<T> implements FlowCollector {
  public final ExploreTitleListFragment fragment;

  @Override
  public final Object emit(Object value, Continuation $completion) {
    Genre genre = (Genre) value;
    // The local copy serves both as the log target and as a constructor argument for the event.
    ExploreTitleListFragment fragment = this.fragment;
    EventLoggerKt.logFragment(fragment, new ExploreTitleListFragment$collectData$2$1$1(fragment, genre));
    return Unit.INSTANCE;
  }

  public ExploreTitleListEventCollector(ExploreTitleListFragment fragment) {
    this.fragment = fragment;
  }
}
