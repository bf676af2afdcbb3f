/*
 * Serializable push registration for one device: identity, token, platform type, app version and
 * notification settings.
 */
package com.gardarix.yonder.data.entity.setting

import com.gardarix.yonder.domain.model.setting.PushType
import kotlinx.serialization.Serializable

@Serializable
data class DevicePushSettingEntity(
    val deviceId: String,
    val pushToken: String,
    val pushPlatformType: PushType,
    val appVersion: String,
    val deviceSettings: List<NotificationConfigEntity> = emptyList(),
)
