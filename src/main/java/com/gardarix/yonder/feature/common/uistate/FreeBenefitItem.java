package com.gardarix.yonder.feature.common.uistate;

/**
 * Read-only view of one free benefit entry.
 */
public interface FreeBenefitItem {
  String getType();
  String getTitle();
  String getDescription();
  Long getExpireAt();
  String getBenefitId();
}
