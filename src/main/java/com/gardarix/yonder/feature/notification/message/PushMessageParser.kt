/*
 * Turns a push payload's string map into PushMessageData, decoding the nested action JSON for the
 * message id and action type and copying the other keys as they are.
 */
package com.gardarix.yonder.feature.notification.message

import com.gardarix.yonder.feature.common.notification.AppNotificationChannel
import javax.inject.Inject
import kotlinx.serialization.json.Json

class PushMessageParser @Inject constructor(
	private val jsonSerializer: Json,
) {
	fun parsePushMessage(data: Map<String, String>): PushMessageData {
		// A missing action key makes checkNotNull throw IllegalStateException, and malformed JSON
		// makes decodeFromString throw.
		val rawAction = checkNotNull(data["action"])
		val action = jsonSerializer.decodeFromString(PushMessageAction.serializer(), rawAction)

		val rawTitle = data["title"].orEmpty()
		val content = data["content"].orEmpty()
		val rawChannel = data["channelType"]
		// An absent or unmatched channel name is fatal and throws IllegalArgumentException.
		val channelType = AppNotificationChannel.values().find { it.name == rawChannel }
			?: throw IllegalArgumentException("unknown channel type ($rawChannel)")
		val pushType = data["pushType"]
		// An unrecognised action type is not fatal and maps to INVALID.
		val actionType =
			PushMessageActionType.values().find { it.name == action.type } ?: PushMessageActionType.INVALID
		val link = data["link"]
		val imageUrl = data["imageUrl"]
		val language = data["language"]
		val additionalStat = data["additionalStats"]
		val bigPictureUrl = data["bigPictureUrl"]
		val altTitle = data["altTitle"]
		val altContent = data["altContent"]
		return PushMessageData(
			rawTitle,
			content,
			channelType,
			pushType,
			actionType,
			action.messageId,
			link,
			language,
			additionalStat,
			imageUrl,
			bigPictureUrl,
			altTitle,
			altContent,
		)
	}
}
