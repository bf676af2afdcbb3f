/*
 * Wraps a public concurrent String-to-Boolean map; ConcurrentHashMap rejects null keys and values.
 */
package com.gardarix.yonder.domain.core;

import java.util.concurrent.ConcurrentHashMap;

public final class ValidationCache {
    public final ConcurrentHashMap<String, Boolean> results = new ConcurrentHashMap<>();
}
