package com.gardarix.yonder.domain.usecase.device

import auth.model.AuthUser
import com.gardarix.yonder.data.repository.device.DeviceManagementRepositoryImpl
import com.gardarix.yonder.data.repository.setting.PushSettingRepositoryImpl
import com.gardarix.yonder.domain.core.SuspendableUseCase

/**
 * Use case for fetching the push setting for the id given by the device management repository.
 */
class FetchPushSettingUseCase(
    private val pushSettingRepository: PushSettingRepositoryImpl,
    private val deviceManagementRepository: DeviceManagementRepositoryImpl,
) : SuspendableUseCase<Unit, Unit>() {
    override suspend fun execute(
        user: AuthUser,
        parameters: Unit,
    ) {
        // The title name from the device repository identifies which push setting to fetch. The
        // repository wrapper is called here rather than the API directly.
        val titleName = deviceManagementRepository.getTitleName()
        pushSettingRepository.fetchPushSetting(titleName)
    }
}
