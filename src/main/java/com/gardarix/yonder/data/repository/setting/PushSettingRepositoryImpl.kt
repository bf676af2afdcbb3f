/*
 * Sends this device's push-notification settings to the server and copies the server's settings
 * back into the shared user preferences. changePushSetting sends one toggle with the stored FCM
 * token and app version. registerDevicePushSetting sends a given token with no toggles.
 * fetchPushSetting reads the device's settings, maps them and writes each known notification type
 * into GlobalUserPreferences. API errors from changePushSetting and fetchPushSetting are rethrown
 * as setting-specific exceptions.
 */
package com.gardarix.yonder.data.repository.setting

import network.api.PushApi
import app.model.AppVersionInfo
import com.gardarix.yonder.data.datasource.common.datastore.FcmPushTokenFlow
import com.gardarix.yonder.data.datasource.common.datastore.GlobalUserPreferences
import com.gardarix.yonder.data.datasource.common.remote.unwrapResponse
import com.gardarix.yonder.data.entity.setting.DevicePushSettingEntity
import com.gardarix.yonder.data.entity.setting.NotificationConfigEntity
import com.gardarix.yonder.domain.exception.common.ApiError
import com.gardarix.yonder.domain.exception.setting.DevicePushSettingFetchingException
import com.gardarix.yonder.domain.exception.setting.RegisterDevicePushSettingFailException
import com.gardarix.yonder.domain.model.setting.PushType
import com.gardarix.yonder.domain.model.setting.YonderNotificationType
import kotlinx.coroutines.flow.first
import pushsettings.DevicePushSettingMapper
import repository.PushSettingRepository
import timber.log.Timber

class PushSettingRepositoryImpl(
    val userPreferences: GlobalUserPreferences,
    private val pushSettingApi: PushApi,
    private val deviceInfo: AppVersionInfo,
    private val pushSettingMapper: DevicePushSettingMapper
) : PushSettingRepository {
    override suspend fun changePushSetting(
        deviceId: String,
        type: YonderNotificationType,
        enabled: Boolean
    ) {
        try {
            // The token is read once from preferences with first(), and a missing token is sent as
            // an empty string. The list holds a single NotificationConfigEntity keyed by the enum
            // name, so one call changes exactly one type.
            pushSettingApi.updatePushSettings(
                DevicePushSettingEntity(
                    deviceId = deviceId,
                    pushToken = FcmPushTokenFlow(userPreferences.dataStore.data, userPreferences).first().orEmpty(),
                    pushPlatformType = PushType.FCM,
                    appVersion = deviceInfo.version,
                    deviceSettings = listOf(
                        NotificationConfigEntity(code = type.name, value = enabled)
                    )
                )
            ).unwrapResponse()
        } catch (e: ApiError) {
            // The ApiError is only logged; callers get an exception that carries the failed
            // notification type instead of the server error.
            Timber.e(e)
            throw RegisterDevicePushSettingFailException(type)
        }
    }

    override suspend fun fetchPushSetting(deviceId: String) {
        try {
            // 서버에서 가져온 device push setting에 맞춰서 updates push 활성화 정보를 업데이트한다.
            pushSettingApi.getDevicePushSettings(deviceId).unwrapResponse().let { devicePushSetting ->
                pushSettingMapper.map(devicePushSetting)
            }.also { devicePushSetting ->
                devicePushSetting.deviceSettings.forEach { notificationConfig ->
                    when(YonderNotificationType.entries.find { notificationConfig.code == it.name }) {
                        // Server codes must equal an enum name exactly. A code with no match gives
                        // null and falls to the else branch, so unknown types are skipped and no
                        // preference is written for them.
                        YonderNotificationType.EVENT_AND_NOTICE -> {
                            userPreferences.setEventNoticeNotificationEnabled(notificationConfig.value)
                        }
                        YonderNotificationType.TITLE_SUBSCRIPTION -> {
                            userPreferences.setSubscribedTitleUpdateNotificationEnabled(notificationConfig.value)
                        }
                        YonderNotificationType.DAILY_UNLOCK -> {
                            userPreferences.setDailyUnlockNotificationEnabled(notificationConfig.value)
                        }
                        else -> {}
                    }
                }
            }
        } catch (error: ApiError) {
            // Unlike changePushSetting, the ApiError is passed into the new exception rather than
            // logged.
            throw DevicePushSettingFetchingException(error)
        }
    }

    override suspend fun registerDevicePushSetting(
        deviceId: String,
        pushToken: String,
    ) {
        // No unwrapResponse here, so errors are not converted the way the other two methods
        // convert them. The empty deviceSettings list carries only the device, token, platform and
        // app version.
        pushSettingApi.updatePushSettings(
            DevicePushSettingEntity(
                deviceId = deviceId,
                pushToken = pushToken,
                pushPlatformType = PushType.FCM,
                appVersion = deviceInfo.version,
                deviceSettings = emptyList()
            ),
        )
    }
}
