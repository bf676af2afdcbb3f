package com.gardarix.yonder.domain.usecase.device

import androidx.compose.runtime.l1_2
import auth.model.AuthUser
import com.gardarix.yonder.data.datasource.common.datastore.GlobalUserPreferences
import devicerepository.DeviceManagementRepository
import repository.PushSettingRepository
import com.gardarix.yonder.domain.core.SuspendableUseCase

/**
 * Use case for binding a device with its push token and registering push settings.
 * Stores the push token locally, registers the push setting for the device remotely,
 * then requests the push setting of the device again.
 */
class BindPushDeviceUseCase(
    private val userPreferences: l1_2,
    private val deviceManagementRepository: DeviceManagementRepository,
    private val pushSettingRepository: PushSettingRepository,
) : SuspendableUseCase<String, Unit>() {
    /**
     * The token is stored locally before any remote call, so it persists even if registering or
     * fetching fails. The cast throws if userPreferences.b is not a GlobalUserPreferences.
     */
    override suspend fun execute(
        user: AuthUser,
        parameters: String,
    ) {
        (userPreferences.b as GlobalUserPreferences)
            .setFcmPushToken(parameters)

        val deviceId = deviceManagementRepository.getCurrentDeviceId()
        // The device id must be read first because registering and fetching both need it.
        pushSettingRepository.registerDevicePushSetting(deviceId, parameters)
        // The fetch runs after registration has completed.
        pushSettingRepository.fetchPushSetting(deviceId)
    }
}
