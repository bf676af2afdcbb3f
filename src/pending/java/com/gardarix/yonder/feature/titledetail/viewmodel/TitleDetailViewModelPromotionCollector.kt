/*
 * Turns each incoming promotion key string into a promotion mission status by calling the view
 * model's use case, then emits that result downstream.
 */
package com.gardarix.yonder.feature.titledetail.viewmodel

import app.viewer.benefit.PromotionKey
import app.viewer.benefit.PromotionMissionStatus
import com.gardarix.yonder.domain.model.DataResult
import kotlinx.coroutines.flow.FlowCollector

class TitleDetailViewModelPromotionCollector(
    private val downstream: FlowCollector<DataResult<PromotionMissionStatus>>,
    private val viewModel: TitleDetailViewModel,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Repeated keys trigger a fresh use case call each time, and the next upstream value waits
        // until this result has been emitted.
        val promotionKey = PromotionKey(key = value)
        val resultPromotion =
            viewModel.promotionMissionUseCase(
                promotionKey
            )
        downstream.emit(resultPromotion)
    }
}
