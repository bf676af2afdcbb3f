/*
 * Marks the mission result for a promotion as exposed by passing only its key to the repository.
 * Unlike the status use cases, it sends no title name, and it ignores the user.
 */
package com.gardarix.yonder.domain.usecase.promotion

import auth.model.AuthUser
import app.viewer.benefit.PromotionKey
import com.gardarix.yonder.data.repository.promotion.PromotionRepositoryImpl
import com.gardarix.yonder.domain.core.SuspendableUseCase

/**
 * 유저의 미션 성공 후 결과 데이터 노출여부를 업데이트하기 위해 사용된다
 */
class SetPromotionMissionExposedUseCase(
    private val promotionRepository: PromotionRepositoryImpl,
) : SuspendableUseCase<PromotionKey, Unit>() {

    override suspend fun execute(user: AuthUser, parameters: PromotionKey) {
        val promotionKey =  parameters.key
        setExposed(promotionKey)
    }

    private suspend fun setExposed(promotionKey: String) {
        promotionRepository.setMissionExposed(promotionKey)
    }
}
