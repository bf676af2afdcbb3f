package com.gardarix.yonder.domain.usecase.device

import auth.model.AuthUser
import auth.model.RequiresLogin
import devicerepository.DeviceManagementRepository
import device.model.RegisteredDeviceInfo
import com.gardarix.yonder.domain.core.FlowUseCase
import kotlinx.coroutines.flow.Flow

/**
 * UseCase that removes the registered device with the given sequence and observes the devices left.
 */
@RequiresLogin
class ObserveDevicesUseCase(
    private val deviceManagementRepository: DeviceManagementRepository,
) : FlowUseCase<Int, RegisteredDeviceInfo>() {
    /**
     * Marked as requiring login. The Int parameter is the device sequence to remove.
     */
    override fun executeFlow(
        user: AuthUser,
        parameters: Int,
    ): Flow<RegisteredDeviceInfo> = deviceManagementRepository.deregisterDevice(parameters)
}
