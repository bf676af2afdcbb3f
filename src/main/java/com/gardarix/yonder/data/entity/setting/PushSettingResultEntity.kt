/*
 * Serializable result that holds only a device identifier string.
 */
package com.gardarix.yonder.data.entity.setting

import kotlinx.serialization.Serializable

@Serializable
data class PushSettingResultEntity(
    val deviceId: String,
)
