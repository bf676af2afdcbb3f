/*
 * Holds one device's push token and its per-code notification toggles.
 */
package app.notification.model

data class DevicePushSetting(
    val deviceId: String,
    val pushToken: String,
    val deviceSettings: List<NotificationConfig>,
)
