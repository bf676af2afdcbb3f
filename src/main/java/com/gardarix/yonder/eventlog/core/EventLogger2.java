/*
 * Immutable holder of a destination, an observer held in li.a_2 and a receiver, with a mutable
 * builder that gathers the last two.
 */
package com.gardarix.yonder.eventlog.core;

import receiver.EventReceiver;

public final class EventLogger2 {

    public final EventDestination destination;

    public final li.a_2<EventLogObserver> observer;

    public final EventReceiver receiver;

    public static final class EventLoggerBuilder2 {

        public EventReceiver receiver;

        public li.a_2<EventLogObserver> observer;

        public final void setObserver(kotlin.jvm.functions.Function0<? extends li.a_2<EventLogObserver>> observerFactory) {
            // Runs the factory at once and keeps only its result; a later call replaces it.
            this.observer = observerFactory.invoke();
        }
    }

    public EventLogger2(EventDestination eventDestination, li.a_2 observer, EventReceiver eventReceiver) {
        this.destination = eventDestination;
        this.observer = observer;
        this.receiver = eventReceiver;
    }

    public EventLogger2() {
        // throw null raises NullPointerException, so only the three-argument constructor yields
        // instances.
        throw null;
    }
}
