/*
 * Serializable pair of a setting code and its Boolean value.
 */
package com.gardarix.yonder.data.entity.setting

import kotlinx.serialization.Serializable

@Serializable
data class NotificationConfigEntity(
    val code: String,
    val value: Boolean,
)
