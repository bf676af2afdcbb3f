package com.gardarix.yonder.domain.usecase.device

import auth.model.AuthUser
import auth.model.RequiresLogin
import devicerepository.DeviceManagementRepository
import device.model.RegisteredDeviceInfo
import com.gardarix.yonder.domain.core.FlowUseCase
import kotlinx.coroutines.flow.Flow

/**
 * UseCase that registers this device and observes the registered device info it returns.
 */
@RequiresLogin
class ObserveDeviceInfoUseCase(
    private val deviceManagementRepository: DeviceManagementRepository,
) : FlowUseCase<Unit, RegisteredDeviceInfo>() {
    /**
     * Marked as requiring login. Collecting the flow registers the current device.
     */
    override fun executeFlow(
        user: AuthUser,
        parameters: Unit,
    ): Flow<RegisteredDeviceInfo> = deviceManagementRepository.registerDevice()
}
