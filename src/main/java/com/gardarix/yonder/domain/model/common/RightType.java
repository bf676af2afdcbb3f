/*
 * Three right kinds: lend, buy, or none, plus an empty Companion.
 */
package com.gardarix.yonder.domain.model.common;

public enum RightType {
    LEND,
    BUY,
    NONE;

    public static final Companion Companion = new Companion();

    public static final class Companion {
    }
}
