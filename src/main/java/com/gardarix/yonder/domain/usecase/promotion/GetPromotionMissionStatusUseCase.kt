/*
 * Returns the repository's flow of mission status for the promotion key and the device's title
 * name. The data-layer PromotionMissionStatusEntity is passed through without any mapping, and the
 * user argument is not used.
 */
package com.gardarix.yonder.domain.usecase.promotion

import auth.model.AuthUser
import app.viewer.benefit.PromotionKey
import com.gardarix.yonder.data.repository.device.DeviceManagementRepositoryImpl
import com.gardarix.yonder.data.repository.promotion.PromotionRepositoryImpl
import com.gardarix.yonder.data.entity.promotion.PromotionMissionStatusEntity as MissionGoalEntity
import com.gardarix.yonder.domain.core.FlowUseCase
import kotlinx.coroutines.flow.Flow

/**
 * 유저에 대한 미션의 성공 여부를 조회한다.
 */
class GetPromotionMissionStatusUseCase(
    private val promotionRepository: PromotionRepositoryImpl,
    private val deviceManagementRepository: DeviceManagementRepositoryImpl
) : FlowUseCase<PromotionKey, MissionGoalEntity?>() {

    override fun executeFlow(user: AuthUser, parameters: PromotionKey): Flow<MissionGoalEntity?> {
        val promotionKey = parameters.key
        // Read once when executeFlow is called, so the returned flow keeps this title name even if
        // the device value changes later.
        val titleName = deviceManagementRepository.getTitleName()

        return promotionRepository.observeMissionStatus(
            promotionKey,
            titleName
        )
    }
}
