package com.gardarix.yonder.domain.usecase.device

import auth.model.AuthUser
import devicerepository.DeviceManagementRepository
import repository.PushSettingRepository
import com.gardarix.yonder.domain.core.SuspendableUseCase

/**
 * Use case for fetching the push setting for the id given by the device management repository.
 */
class FetchPushSettingUseCase(
    private val pushSettingRepository: PushSettingRepository,
    private val deviceManagementRepository: DeviceManagementRepository,
) : SuspendableUseCase<Unit, Unit>() {
    override suspend fun execute(
        user: AuthUser,
        parameters: Unit,
    ) {
        // The current device id identifies which push setting to fetch. The repository wrapper is
        // called here rather than the API directly.
        val deviceId = deviceManagementRepository.getCurrentDeviceId()
        pushSettingRepository.fetchPushSetting(deviceId)
    }
}
