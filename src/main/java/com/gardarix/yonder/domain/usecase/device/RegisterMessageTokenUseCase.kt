/*
 * Saves a new push message token in the global user preferences, then registers it remotely for
 * the current device. Unlike BindPushDeviceUseCase, it does not fetch the push setting afterwards.
 */
package com.gardarix.yonder.domain.usecase.device

import androidx.compose.runtime.l1_2
import auth.model.AuthUser
import com.gardarix.yonder.data.datasource.common.datastore.GlobalUserPreferences
import devicerepository.DeviceManagementRepository
import repository.PushSettingRepository
import com.gardarix.yonder.domain.core.SuspendableUseCase

/**
 * UseCase that stores the new message token locally and registers it
 * in the push setting of the device.
 */
class RegisterMessageTokenUseCase(
    private val userPreferences: l1_2,
    private val deviceManagementRepository: DeviceManagementRepository,
    private val pushSettingRepository: PushSettingRepository,
) : SuspendableUseCase<String, Unit>() {
    /**
     * The cast throws if userPreferences.b is not a GlobalUserPreferences, and then nothing is
     * stored.
     */
    override suspend fun execute(
        user: AuthUser,
        parameters: String,
    ) {
        (userPreferences.b as GlobalUserPreferences)
            .setFcmPushToken(parameters)

        // The token is saved locally before this call, so a failure from here on still leaves it
        // stored.
        val deviceId = deviceManagementRepository.getCurrentDeviceId()
        pushSettingRepository.registerDevicePushSetting(deviceId, parameters)
    }
}
