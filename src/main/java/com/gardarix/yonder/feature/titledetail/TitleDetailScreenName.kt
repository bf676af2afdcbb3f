/*
 * Holds a fixed screen identifier for the title detail feature.
 */
package com.gardarix.yonder.feature.titledetail

internal const val TITLE_DETAIL_SCREEN_NAME: String = "titledetail"
