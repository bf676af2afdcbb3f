package com.gardarix.yonder.domain.usecase.device

import auth.model.AuthUser
import auth.model.RequiresLogin
import devicerepository.DeviceManagementRepository
import device.model.RegisteredDeviceInfo
import com.gardarix.yonder.domain.core.FlowUseCase
import kotlinx.coroutines.flow.Flow

/**
 * UseCase that observes the devices registered to the user.
 */
@RequiresLogin
class ObserveDeviceTokenUseCase(
    private val deviceManagementRepository: DeviceManagementRepository,
) : FlowUseCase<Unit, RegisteredDeviceInfo>() {
    /**
     * Marked as requiring login.
     */
    override fun executeFlow(
        user: AuthUser,
        parameters: Unit,
    ): Flow<RegisteredDeviceInfo> = deviceManagementRepository.getRegisteredDeviceInfo()
}
