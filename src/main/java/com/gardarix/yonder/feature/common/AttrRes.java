/*
 * Integer identifiers for custom view attributes, grouped by name prefix: dot indicators, error
 * covers, highlighted text, read-more text, roulette layout, switches and tabs. They are static
 * final int constants, so Java copies each value into every class that reads it at compile time,
 * and a changed value reaches a caller only after that caller is recompiled. The values ascend in
 * the same order as the alphabetical order of the names.
 */
package com.gardarix.yonder.feature.common;

public final class AttrRes {
  /**
   * The four dot entries are consecutive, running from 2130968985 to 2130968988.
   */
  public static final int dotMargin = 2130968985;

  public static final int dotSelectedColor = 2130968986;

  public static final int dotSize = 2130968987;

  public static final int dotUnselectedColor = 2130968988;

  /**
   * The four errorCover entries run without gaps from 2130969036 to 2130969039. The next entry,
   * errorTextAlignment, starts a separate value at 2130969045.
   */
  public static final int errorCoverBackgroundPrimary = 2130969036;

  public static final int errorCoverButtonBackground = 2130969037;

  public static final int errorCoverTextPrimary = 2130969038;

  public static final int errorCoverTextSecondary = 2130969039;

  public static final int errorTextAlignment = 2130969045;

  public static final int extendViewId = 2130969062;

  public static final int helperTextAlignment = 2130969146;

  public static final int highlightText = 2130969155;

  public static final int highlightTextColor = 2130969156;

  public static final int highlightTextSize = 2130969157;

  public static final int highlightTextStyle = 2130969158;

  public static final int isEdgeEqualPadding = 2130969199;

  public static final int nestedScrollMargin = 2130969474;

  public static final int prefixDrawablePaddingEnd = 2130969530;

  public static final int prefixDrawablePaddingStart = 2130969531;

  public static final int prefixDrawableResId = 2130969532;

  /**
   * The twelve readMore entries run without gaps from 2130969556 (readMoreFontFamily) to
   * 2130969567 (readMoreTypeface). recyclerViewId follows directly at 2130969568.
   */
  public static final int readMoreFontFamily = 2130969556;

  public static final int readMoreMaxLines = 2130969557;

  public static final int readMoreOverflow = 2130969558;

  public static final int readMoreText = 2130969559;

  public static final int readMoreTextAppearance = 2130969560;

  public static final int readMoreTextColor = 2130969561;

  public static final int readMoreTextSize = 2130969562;

  public static final int readMoreTextStyle = 2130969563;

  public static final int readMoreTextUnderline = 2130969564;

  public static final int readMoreTextViewStyle = 2130969565;

  public static final int readMoreToggleEnabled = 2130969566;

  public static final int readMoreTypeface = 2130969567;

  public static final int recyclerViewId = 2130969568;

  /**
   * The six roulette entries are consecutive, running from 2130969579 to 2130969584.
   */
  public static final int rouletteDiameter = 2130969579;

  public static final int rouletteItemAngle = 2130969580;

  public static final int rouletteItemCount = 2130969581;

  public static final int rouletteItemLayoutId = 2130969582;

  public static final int rouletteItemRadius = 2130969583;

  public static final int rouletteItemRotation = 2130969584;

  public static final int switchSetWidth = 2130969700;

  public static final int switchStyle = 2130969701;

  public static final int tabHorizontalPadding = 2130969706;
}
