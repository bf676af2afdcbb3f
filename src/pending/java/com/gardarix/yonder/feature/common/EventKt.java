/*
 * Suspending helper that passes the state flow and onNewEvent, wrapped in a generated coroutine
 * block, to p5.b.E.
 */
package com.gardarix.yonder.feature.common;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.j1_2;

public final class EventKt {
  public static final Object collectEvent(j1_2 stateFlow, ri.p_2 onNewEvent, Continuation continuation) {
    Object result = p5.b.E(stateFlow, new EventKt$collectEvent$2(stateFlow, onNewEvent, null), continuation);
    // Any other result from p5.b.E is dropped. Callers see either the suspension marker or Unit.
    return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
  }
}
