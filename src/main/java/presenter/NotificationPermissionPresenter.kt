package presenter

import com.gardarix.yonder.domain.usecase.common.DialogResult

/**
 * Asks for the notification permission and shows the dialogs around it, each call suspending
 * until the user has answered.
 */
interface NotificationPermissionPresenter {
    suspend fun launchPermission()

    suspend fun launchSetting()

    suspend fun confirmDeviceAlarmOffAndMoveToSetting(): DialogResult<Unit>

    suspend fun confirmNotificationPermissionPrompt(): DialogResult<Unit>
}
