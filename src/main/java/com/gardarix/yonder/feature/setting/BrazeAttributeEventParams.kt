/*
 * Each invocation builds a fresh one-entry map from the attribute key to the Boolean half of
 * result; for example, a result pairing some type with true yields key to true.
 */
package com.gardarix.yonder.feature.setting

import com.gardarix.yonder.domain.model.setting.YonderNotificationType

/**
 * Params of a notification-agreement attribute update: the attribute key set to whether that
 * notification type is now enabled.
 */
internal class BrazeAttributeEventParams(
    private val attributeKey: String,
    private val result: Pair<YonderNotificationType, Boolean>,
) : () -> Map<String, Any> {
    override fun invoke(): Map<String, Any> = mapOf(attributeKey to result.second)
}
