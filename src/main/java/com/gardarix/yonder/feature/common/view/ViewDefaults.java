/*
 * Holds DEFAULT_INDEX, a shared starting index of zero.
 */
package com.gardarix.yonder.feature.common.view;

import java.util.concurrent.TimeUnit;

public final class ViewDefaults {
  public static final int DEFAULT_INDEX = 0;

  static {
    TimeUnit.MINUTES.toMillis(5L);
  }
}
