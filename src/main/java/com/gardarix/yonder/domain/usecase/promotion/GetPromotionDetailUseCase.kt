/*
 * Streams a promotion's mission info. The key from the parameters and a name read from the device
 * repository go to the promotion repository, whose flow is returned unchanged.
 */
package com.gardarix.yonder.domain.usecase.promotion

import app.viewer.benefit.PromotionKey
import app.viewer.benefit.PromotionMissionInfo
import auth.model.AuthUser
import com.gardarix.yonder.data.repository.device.DeviceManagementRepositoryImpl
import com.gardarix.yonder.data.repository.promotion.PromotionRepositoryImpl
import com.gardarix.yonder.domain.core.FlowUseCase
import kotlinx.coroutines.flow.Flow

/**
 * The promotion page (its sections) for this device, as a flow that a timestamp update reloads.
 */
class GetPromotionDetailUseCase(
    private val promotionRepository: PromotionRepositoryImpl,
    private val deviceManagementRepository: DeviceManagementRepositoryImpl,
) : FlowUseCase<PromotionKey, PromotionMissionInfo>() {

    /**
     * getTitleName runs once, when the flow is built, so a later change of that name reaches only
     * a new call.
     */
    override fun executeFlow(user: AuthUser, parameters: PromotionKey): Flow<PromotionMissionInfo> =
        promotionRepository.observePromotionDetail(parameters.key, deviceManagementRepository.getTitleName())
}
