package com.gardarix.yonder.feature.promotion.template.roulette.ui

import com.gardarix.yonder.eventlog.core.EventDestination

/**
 * No receivers: the resume screen view goes to no destination.
 */
internal val onResumeReceivers: () -> List<EventDestination> = { emptyList() }
