/*
 * Holds the integer resource identifier for one fade-in animation.
 */
package com.gardarix.yonder.feature.common;

public final class AnimRes {
  public static final int fade_in = 2130771998;
}
