package com.gardarix.yonder.domain.usecase.device

import com.gardarix.yonder.data.repository.setting.PushSettingRepositoryImpl as PushSettingRepository
import auth.model.AuthUser
import com.gardarix.yonder.domain.core.SuspendableUseCase
import com.gardarix.yonder.domain.model.setting.YonderNotificationType
import devicerepository.DeviceManagementRepository

/**
 * UseCase for update push notification settings.
 *
 * This use case updates push notification settings using [PushSettingRepository]
 * and persists them in the repository's user preferences.
 *
 * @property pushSettingRepository Repository for managing push notification setting data.
 * @property deviceManagementRepository Repository to retrieve the local device ID.
 *
 * @see SuspendableUseCase
 */
class UpdatePushSettingUseCase(
    private val pushSettingRepository: PushSettingRepository,
    private val deviceManagementRepository: DeviceManagementRepository,
) : SuspendableUseCase<UpdatePushSettingUseCase.Params, Unit>() {
    /**
     * Carries one notification type and its new on/off state; each call changes exactly one type.
     */
    data class Params(val enabled: Boolean, val changedNotificationType: YonderNotificationType,)

    /**
     * The user is ignored here, so this use case also runs when no one is signed in.
     */
    override suspend fun execute(user: AuthUser, parameters: Params) {
        updatePushSetting(parameters)
    }

    /**
     * Updates the push notification setting for a specific type and persists the result.
     *
     * @param params Parameters indicating the notification type and enabled state.
     */
    private suspend fun updatePushSetting(params: Params) {
        // The setting is stored per device, so the device ID is read before the remote update.
        val deviceId = deviceManagementRepository.getCurrentDeviceId()
        // The remote update comes before the local preference write; if it throws, the local
        // preference is left unchanged.
        pushSettingRepository.changePushSetting(deviceId, params.changedNotificationType, params.enabled)

        // Exhaustive over the enum, so a new notification type will not compile until it gets a
        // preference setter here.
        when (params.changedNotificationType) {
            YonderNotificationType.DAILY_UNLOCK -> {
                pushSettingRepository.userPreferences.setDailyUnlockNotificationEnabled(params.enabled)
            }

            YonderNotificationType.EVENT_AND_NOTICE -> {
                pushSettingRepository.userPreferences.setEventNoticeNotificationEnabled(params.enabled)
            }

            YonderNotificationType.TITLE_SUBSCRIPTION -> {
                pushSettingRepository.userPreferences.setSubscribedTitleUpdateNotificationEnabled(params.enabled)
            }
        }
    }
}
