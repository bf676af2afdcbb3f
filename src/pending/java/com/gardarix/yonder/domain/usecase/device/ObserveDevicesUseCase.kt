package com.gardarix.yonder.domain.usecase.device

import auth.model.AuthUser
import auth.model.RequiresLogin
import com.gardarix.yonder.data.repository.device.DeviceManagementRepositoryImpl
import com.gardarix.yonder.domain.core.FlowUseCase
import kotlinx.coroutines.flow.Flow

/**
 * UseCase for observing device data of the device management repository for the given value.
 */
@RequiresLogin
class ObserveDevicesUseCase(
    private val deviceManagementRepository: DeviceManagementRepositoryImpl,
) : FlowUseCase<Int, Any>() {
    /**
     * Marked as requiring login. The Int parameter is passed unchanged to observeEpisodePage, and
     * its values arrive untyped.
     */
    override fun executeFlow(
        user: AuthUser,
        parameters: Int,
    ): Flow<Any> = deviceManagementRepository.observeEpisodePage(parameters)
}
