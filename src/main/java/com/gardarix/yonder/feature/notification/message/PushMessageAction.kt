/*
 * Shape of the JSON held in a push payload's "action" field, decoded by PushMessageParser.
 */
package com.gardarix.yonder.feature.notification.message

import kotlinx.serialization.Serializable

@Serializable
data class PushMessageAction(
	val messageId: String,
	val type: String,
)
