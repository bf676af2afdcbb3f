/*
 * Page-change directions, each with a short code that getEventValue returns.
 */
package com.gardarix.yonder.feature.common.view.vp2;

public enum PageDirection {
  PREV("pr"),
  NEXT("ne");

  private final String eventValue;

  PageDirection(String eventValue) {
    this.eventValue = eventValue;
  }

  public String getEventValue() {
    return eventValue;
  }
}
