/*
 * Defines fixed groups of event destinations built from YonderEventReceiverType identifiers, so a
 * caller picks which receivers an event goes to by choosing one field. Each list is created once
 * when the class initializes, and that same instance is shared by every reader. Every
 * multi-receiver list starts with GA4 followed by WSTAT.
 */
package com.gardarix.yonder.feature.common;

import com.gardarix.yonder.eventlog.core.EventDestination;
import java.util.List;

// e_2.x0 builds a list from an array, e_2.w0 a list holding a single element.
public final class EventReceiverGroups {
    /**
     * Holds four destinations. BRAZE_ATTRIBUTE is not among them and can be reached only through
     * brazeAttributeReceiver.
     */
    public static final List<EventDestination> allReceivers = androidx.compose.foundation.e_2.x0(new EventDestination[]{
        YonderEventReceiverType.GA4.getIdentifier(),
        YonderEventReceiverType.WSTAT.getIdentifier(),
        YonderEventReceiverType.APPS_FLYER.getIdentifier(),
        YonderEventReceiverType.BRAZE_EVENT.getIdentifier()
    });

    /**
     * Same as allReceivers with APPS_FLYER left out, giving three entries.
     */
    public static final List<EventDestination> receiversWithBrazeEvent =
        androidx.compose.foundation.e_2.x0(new EventDestination[]{
            YonderEventReceiverType.GA4.getIdentifier(),
            YonderEventReceiverType.WSTAT.getIdentifier(),
            YonderEventReceiverType.BRAZE_EVENT.getIdentifier()
        });

    /**
     * Same as allReceivers with BRAZE_EVENT left out.
     */
    public static final List<EventDestination> receiversWithAppsFlyer =
            androidx.compose.foundation.e_2.x0(new EventDestination[]{
                YonderEventReceiverType.GA4.getIdentifier(),
                YonderEventReceiverType.WSTAT.getIdentifier(),
                YonderEventReceiverType.APPS_FLYER.getIdentifier()
            });

    public static final List<EventDestination> ga4AndWstatReceivers =
            androidx.compose.foundation.e_2.x0(new EventDestination[]{
                YonderEventReceiverType.GA4.getIdentifier(),
                YonderEventReceiverType.WSTAT.getIdentifier()
            });

    public static final List<EventDestination> ga4Receiver =
            androidx.compose.foundation.e_2.w0(YonderEventReceiverType.GA4.getIdentifier());

    public static final List<EventDestination> wstatReceiver =
            androidx.compose.foundation.e_2.w0(YonderEventReceiverType.WSTAT.getIdentifier());

    public static final List<EventDestination> appsFlyerReceiver =
            androidx.compose.foundation.e_2.w0(YonderEventReceiverType.APPS_FLYER.getIdentifier());

    /**
     * Single-element lists like this one reach exactly one receiver; pick one of the multi-element
     * lists above to reach several at once.
     */
    public static final List<EventDestination> brazeEventReceiver =
            androidx.compose.foundation.e_2.w0(YonderEventReceiverType.BRAZE_EVENT.getIdentifier());

    public static final List<EventDestination> brazeAttributeReceiver =
            androidx.compose.foundation.e_2.w0(YonderEventReceiverType.BRAZE_ATTRIBUTE.getIdentifier());
}
