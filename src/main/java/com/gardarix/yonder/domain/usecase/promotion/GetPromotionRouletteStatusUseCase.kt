/*
 * Returns the repository's flow of roulette draw results for the promotion key and the device's
 * title name. The data-layer PromotionRouletteInfoEntity is passed through without any mapping,
 * and the user argument is not used.
 */
package com.gardarix.yonder.domain.usecase.promotion

import auth.model.AuthUser
import app.viewer.benefit.PromotionKey
import com.gardarix.yonder.data.repository.device.DeviceManagementRepositoryImpl
import com.gardarix.yonder.data.repository.promotion.PromotionRepositoryImpl
import com.gardarix.yonder.data.entity.promotion.PromotionRouletteInfoEntity as RouletteResultEntity
import com.gardarix.yonder.domain.core.FlowUseCase
import kotlinx.coroutines.flow.Flow

/**
 * 유저에 대한 룰렛추첨 결과를 [RouletteResultEntity] 확인한다.
 */
class GetPromotionRouletteStatusUseCase(
    private val promotionRepository: PromotionRepositoryImpl,
    private val deviceManagementRepository: DeviceManagementRepositoryImpl
) : FlowUseCase<PromotionKey, RouletteResultEntity?>() {

    override fun executeFlow(user: AuthUser, parameters: PromotionKey): Flow<RouletteResultEntity?> {
        val promotionKey = parameters.key
        // Captured once per executeFlow call; later emissions of the returned flow still use this
        // title name.
        val titleName = deviceManagementRepository.getTitleName()

        return promotionRepository.observeRouletteStatus(
            promotionKey,
            titleName
        )
    }
}
