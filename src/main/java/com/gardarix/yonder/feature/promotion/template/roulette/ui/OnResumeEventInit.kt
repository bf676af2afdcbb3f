/*
 * Names the resume event by passing the onResumeScreenName lambda uninvoked.
 */
package com.gardarix.yonder.feature.promotion.template.roulette.ui

import com.gardarix.yonder.eventlog.core.EventData

internal fun EventData.Builder.onResumeEventInit() {
    setName(onResumeScreenName)
}
