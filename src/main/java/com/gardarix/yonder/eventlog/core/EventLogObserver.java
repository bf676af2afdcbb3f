/*
 * Takes EventData through send or track, and a debug on/off flag.
 */
package com.gardarix.yonder.eventlog.core;

public interface EventLogObserver {
    void send(EventData eventData);

    void setDebugMode(boolean enabled);

    void track(EventData eventData);
}
