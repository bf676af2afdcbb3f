/*
 * Three sort orders, plus an empty companion holder exposed as Companion.
 */
package com.gardarix.yonder.data.entity.common;

public enum SortType {
    NONE,
    OLDEST,
    LATEST;

    public static final SortTypeCompanion Companion = new SortTypeCompanion();

    public static final class SortTypeCompanion {
    }
}
