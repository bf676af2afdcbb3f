/*
 * One constant, zero, serving as the library module's catch-all binding id.
 */
package com.gardarix.yonder.feature.library;

/**
 * Data-binding ids of the library module's bindings; _all is the id that means every property changed.
 */
public final class BR {
    public static final int _all = 0;
}
