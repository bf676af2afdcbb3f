/*
 * subTitle, schemeUrl and componentId may be null; type and title never are.
 */
package com.gardarix.yonder.feature.common.uistate

/**
 * Read-only view of one free benefit entry.
 */
interface FreeBenefitItem {
  val type: String

  val title: String

  val subTitle: String?

  val schemeUrl: String?

  val componentId: Long?
}
