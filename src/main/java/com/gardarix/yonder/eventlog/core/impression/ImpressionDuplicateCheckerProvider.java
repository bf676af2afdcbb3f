/*
 * Exposes one ImpressionDuplicateChecker to whoever holds the provider.
 */
package com.gardarix.yonder.eventlog.core.impression;

public interface ImpressionDuplicateCheckerProvider {
    ImpressionDuplicateChecker getImpressionDuplicateChecker();
}
