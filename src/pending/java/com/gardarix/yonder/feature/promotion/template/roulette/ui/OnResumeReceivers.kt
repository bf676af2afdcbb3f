package com.gardarix.yonder.feature.promotion.template.roulette.ui

import com.gardarix.yonder.eventlog.core.EventDestination
import com.gardarix.yonder.feature.common.EventReceiverGroups

/**
 * Receivers come from the shared emptyEventLogs group, resolved when the event is built.
 */
internal val onResumeReceivers: () -> List<EventDestination> = { EventReceiverGroups.emptyEventLogs }
