/*
 * Turns a flow of flags into tooltip visibility by collecting the upstream through the tooltip
 * collector with the given view model.
 */
package com.gardarix.yonder.feature.titledetail.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TitleDetailViewModelTooltipFlow(
    private val upstream: Flow<Boolean>,
    private val viewModel: TitleDetailViewModel,
) : Flow<Boolean> {
    /**
     * Emits one Boolean for each upstream value, in order.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(
            TitleDetailViewModelTooltipCollector(
                downstream = collector,
                viewModel = viewModel
            )
        )
    }
}
