/*
 * Enumerates date and time display styles, each holding the formatter pattern that getPattern
 * returns.
 */
package com.gardarix.yonder.feature.common.utils;

public enum DateFormatType {
  DAY("MMM d, yyyy"),
  /**
   * 'at' is quoted literal text; aa prints the AM/PM marker.
   */
  MINUTE("MMM d, yyyy 'at' h:mm aa"),
  MINUTE_ISO("yyyy-MM-dd HH:mm"),
  DATE_ISO("yyyy-MM-dd"),
  SECOND("HH:mm:ss, MMM d, yyyy"),
  TIME("HH:mm");

  private final String pattern;

  DateFormatType(String pattern) {
    this.pattern = pattern;
  }

  public String getPattern() {
    return pattern;
  }
}
