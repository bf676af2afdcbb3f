package com.gardarix.yonder.domain.usecase.device

import auth.model.AuthUser
import auth.model.RequiresLogin
import com.gardarix.yonder.data.repository.device.DeviceManagementRepositoryImpl
import com.gardarix.yonder.domain.core.FlowUseCase
import kotlinx.coroutines.flow.Flow

/**
 * UseCase that observes the favorites of the device management repository.
 */
@RequiresLogin
class ObserveDeviceInfoUseCase(
    private val deviceManagementRepository: DeviceManagementRepositoryImpl,
) : FlowUseCase<Unit, Any>() {
    /**
     * Marked as requiring login. This observes observeFavorites, whatever the class name says, and
     * its values arrive untyped.
     */
    override fun executeFlow(
        user: AuthUser,
        parameters: Unit,
    ): Flow<Any> = deviceManagementRepository.observeFavorites()
}
