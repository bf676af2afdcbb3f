/*
 * Receives each value a Kotlin flow emits, casts it to a List and submits it to the fragment's
 * genre group adapter. It returns Unit.INSTANCE, so emit completes without suspending the
 * collecting coroutine.
 */
package com.gardarix.yonder.feature.onboarding;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class GenreListCollector<T> implements FlowCollector {
  public final OnBoardingFragment fragment;

  public GenreListCollector(OnBoardingFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public Object emit(Object value, Continuation continuation) {
    // A value that is not a List throws ClassCastException; a null value passes the cast
    // unchanged.
    List list = (List) value;
    fragment.getGenreGroupAdapter().submitList(list);
    return Unit.INSTANCE;
  }
}
