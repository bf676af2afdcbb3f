/*
 * Describes one push message event as a serializable log body whose JSON keys, such as
 * push_timestamp, differ from the property names.
 */
package com.gardarix.yonder.data.entity.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MessageEventLogBodyEntity(
    @SerialName("push_timestamp") val eventTime: Long,
    @SerialName("push_type") val pushType: String,
    @SerialName("push_info") val pushInfo: String,
    @SerialName("push_action") val pushAction: String
)
