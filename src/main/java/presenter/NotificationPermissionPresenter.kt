/*
 * Every member suspends, so a caller's next step waits until the call returns, with a DialogResult
 * for the two prompts.
 */
package presenter

import com.gardarix.yonder.domain.usecase.common.DialogResult

/** The screen side of the notification permission flow: the prompts it shows and what it launches. */
interface NotificationPermissionPresenter {
    suspend fun launchPermission()

    suspend fun launchSetting()

    suspend fun confirmDeviceAlarmOffAndMoveToSetting(): DialogResult<Unit>

    suspend fun confirmNotificationPermissionPrompt(): DialogResult<Unit>
}
