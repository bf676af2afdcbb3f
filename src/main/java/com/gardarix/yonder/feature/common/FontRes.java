/*
 * Integer resource identifiers for three font resources: bold, medium and semibold.
 */
package com.gardarix.yonder.feature.common;

public final class FontRes {
  public static final int volte_bold = 2131296256;

  public static final int volte_medium = 2131296257;

  public static final int volte_semibold = 2131296258;
}
