/*
 * Pairs an immutable value with a mutable handled flag that starts false.
 */
package com.gardarix.yonder.feature.common;

public final class ConsumableEvent<T> {

  public final T value;
  public boolean handled;

  public ConsumableEvent(T value) {
    this.value = value;
  }
}
