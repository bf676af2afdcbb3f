/*
 * One publication kind, SERIAL, plus an empty Companion holder.
 */
package com.gardarix.yonder.domain.model.common;

public enum PublicationType {
    SERIAL;

    public static final Companion Companion = new Companion();

    public static final class Companion {
    }
}
