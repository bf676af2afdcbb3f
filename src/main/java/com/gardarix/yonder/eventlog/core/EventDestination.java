/*
 * Tags where an event goes with one of five data-free marker classes, each sharing a single
 * INSTANCE.
 */
package com.gardarix.yonder.eventlog.core;

public interface EventDestination {

    public final class ClickDestination implements EventDestination {
        public static final ClickDestination INSTANCE = new ClickDestination();
    }

    public final class ImpressionDestination implements EventDestination {
        public static final ImpressionDestination INSTANCE = new ImpressionDestination();
    }

    /**
     * Constructors are not private, so other instances can exist: == against INSTANCE matches only
     * that one object, while instanceof matches any.
     */
    public final class NoneDestination implements EventDestination {
        public static final NoneDestination INSTANCE = new NoneDestination();
    }

    public final class ScreenDestination implements EventDestination {
        public static final ScreenDestination INSTANCE = new ScreenDestination();
    }

    public final class ShareDestination implements EventDestination {
        public static final ShareDestination INSTANCE = new ShareDestination();
    }
}
