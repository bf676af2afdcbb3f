/*
 * Enumerates five event receivers, each bound at construction to one EventDestination singleton,
 * which getIdentifier returns unchanged. The pairing is fixed per constant. For example,
 * APPS_FLYER carries ClickDestination and BRAZE_EVENT carries ScreenDestination.
 */
package com.gardarix.yonder.feature.common;

import com.gardarix.yonder.eventlog.core.EventDestination;

public enum YonderEventReceiverType {
    GA4(EventDestination.ShareDestination.INSTANCE),
    WSTAT(EventDestination.NoneDestination.INSTANCE),
    APPS_FLYER(EventDestination.ClickDestination.INSTANCE),
    BRAZE_ATTRIBUTE(EventDestination.ImpressionDestination.INSTANCE),
    BRAZE_EVENT(EventDestination.ScreenDestination.INSTANCE);

    private final EventDestination identifier;

    YonderEventReceiverType(EventDestination identifier) {
        this.identifier = identifier;
    }

    public final EventDestination getIdentifier() {
        return identifier;
    }
}
