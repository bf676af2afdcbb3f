/*
 * Exposes one VisibilityTrackerContainer to whoever holds the provider.
 */
package com.gardarix.yonder.eventlog.core.impression;

public interface VisibilityTrackerProvider {
    VisibilityTrackerContainer getVisibilityTrackerContainer();
}
