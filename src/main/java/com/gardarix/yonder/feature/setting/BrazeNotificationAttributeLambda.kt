/*
 * Builds a deferred attribute map that maps the given key to the result's nullable enabled flag.
 */
package com.gardarix.yonder.feature.setting

import com.gardarix.yonder.domain.model.setting.YonderNotificationType

/**
 * The notification type in result is ignored, and a null flag stays a null map value.
 */
internal fun brazeNotificationAttributeLambda(
    attributeKey: String,
    result: Pair<YonderNotificationType, Boolean?>,
): () -> Map<String, Any?> = {
    mapOf(
        attributeKey to result.second
    )
}
