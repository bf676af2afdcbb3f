/*
 * Declares push settings kept per device id: change one notification type, fetch them, and
 * register the push token.
 */
package repository

import com.gardarix.yonder.domain.model.setting.YonderNotificationType

interface PushSettingRepository {
    suspend fun changePushSetting(deviceId: String, type: YonderNotificationType, enabled: Boolean )
    suspend fun fetchPushSetting(deviceId: String)
    suspend fun registerDevicePushSetting(deviceId: String, pushToken: String)
}
