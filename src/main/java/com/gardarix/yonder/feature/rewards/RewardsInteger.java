/*
 * Holds one compile-time int constant, inlined by javac wherever it is read.
 */
package com.gardarix.yonder.feature.rewards;

public final class RewardsInteger {
  public static final int daily_unlock_span_count = 2131427336;
}
