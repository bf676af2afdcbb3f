/*
 * Waits one second, then fetches the mission status once for the promotion key and the device's
 * title name, converting the data-layer result into the viewer-side PromotionMissionStatus. Unlike
 * GetPromotionMissionStatusUseCase, which returns a flow, it yields a single snapshot, or null
 * when the repository has none.
 */
package com.gardarix.yonder.domain.usecase.promotion

import auth.model.AuthUser
import app.viewer.benefit.PromotionKey
import com.gardarix.yonder.data.repository.device.DeviceManagementRepositoryImpl
import com.gardarix.yonder.data.repository.promotion.PromotionRepositoryImpl
import app.mapper.FontColorReplaceMapper
import app.viewer.benefit.PromotionMissionStatus as MissionGoalEntity
import com.gardarix.yonder.domain.core.SuspendableUseCase
import kotlinx.coroutines.delay

/**
 * 유저에 대한 미션의 성공 여부를 조회한다.
 * @see com.gardarix.yonder.domain.usecase.promotion.GetPromotionMissionStatusUseCase
 */
class GetPromotionMissionStatusDelayedUseCase(
    private val promotionRepository: PromotionRepositoryImpl,
    private val deviceManagementRepository: DeviceManagementRepositoryImpl
) : SuspendableUseCase<PromotionKey, MissionGoalEntity?>() {

    override suspend fun execute(user: AuthUser, parameters: PromotionKey): MissionGoalEntity? {
        val promotionKey =  parameters.key

        return fetchMissionStatusDelayed(promotionKey)
    }

    /**
     * 1초 대기한 뒤 미션 상태를 조회한다.
     */
    private suspend fun fetchMissionStatusDelayed(promotionKey: String): MissionGoalEntity? {
        // Suspends without blocking a thread; if the caller's coroutine is cancelled during the
        // wait, the fetch below never runs.
        delay(1000)
        val titleName = deviceManagementRepository.getTitleName()

        // Header and landingSchemeUrl are copied unchanged, content goes through
        // FontColorReplaceMapper only when it is non-null, and a null repository result stays
        // null.
        return promotionRepository.getMissionStatus(promotionKey, titleName)
            ?.let { MissionGoalEntity(it.header, it.content?.let(FontColorReplaceMapper::toModel), it.landingSchemeUrl) }
    }
}
