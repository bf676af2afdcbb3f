/*
 * Lambda returning the constant screen name that onResumeEventInit sets on the event.
 */
package com.gardarix.yonder.feature.promotion.template.roulette.ui

internal val onResumeScreenName: () -> String =
    { "promotion_luckydraw_page" }
