package com.gardarix.yonder.domain.usecase.device

import androidx.compose.runtime.l1_2
import auth.model.AuthUser
import com.gardarix.yonder.data.datasource.common.datastore.GlobalUserPreferences
import com.gardarix.yonder.data.repository.device.DeviceManagementRepositoryImpl
import com.gardarix.yonder.data.repository.setting.PushSettingRepositoryImpl
import com.gardarix.yonder.domain.core.SuspendableUseCase

/**
 * UseCase that stores the new message token locally and registers it
 * in the push setting of the device.
 */
class RegisterMessageTokenUseCase(
    private val userPreferences: l1_2,
    private val deviceManagementRepository: DeviceManagementRepositoryImpl,
    private val pushSettingRepository: PushSettingRepositoryImpl,
) : SuspendableUseCase<String, Unit>() {
    /**
     * The token is stored locally first, so it persists even if registration fails. The cast
     * throws if userPreferences.b is not a GlobalUserPreferences.
     */
    override suspend fun execute(
        user: AuthUser,
        parameters: String,
    ) {
        (userPreferences.b as GlobalUserPreferences)
            .setFcmPushToken(parameters)

        val titleName = deviceManagementRepository.getTitleName()
        // Unlike the binding use case, this does not fetch the push setting afterwards.
        pushSettingRepository.registerDevicePushSetting(titleName, parameters)
    }
}
