/*
 * Exposes a flow of promotion key strings as a flow of mission status results by handing each
 * value to the promotion collector with the shared view model.
 */
package com.gardarix.yonder.feature.titledetail.viewmodel

import com.gardarix.yonder.domain.model.DataResult
import app.viewer.benefit.PromotionMissionStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TitleDetailViewModelPromotionFlow(
    private val upstream: Flow<String>,
    private val viewModel: TitleDetailViewModel,
) : Flow<DataResult<PromotionMissionStatus>> {
    /**
     * Use case calls run one after another in upstream order, so a slow call delays later keys
     * rather than overlapping them.
     */
    override suspend fun collect(collector: FlowCollector<DataResult<PromotionMissionStatus>>) {
        upstream.collect(
            TitleDetailViewModelPromotionCollector(
                downstream = collector,
                viewModel = viewModel,
            )
        )
    }
}
