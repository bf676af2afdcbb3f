/*
 * Holds the integer identifier for the tablet_mode boolean resource.
 */
package com.gardarix.yonder.feature.common;

public final class BoolRes {
  public static final int tablet_mode = 2131034120;
}
