/*
 * Adapts a flow of subscription toggles into a flow of update results by collecting the upstream
 * through the subscription collector.
 */
package com.gardarix.yonder.feature.titledetail.viewmodel

import com.gardarix.yonder.domain.model.DataResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TitleDetailViewModelSubscriptionFlow(
    private val upstream: Flow<Boolean>,
    private val viewModel: TitleDetailViewModel,
) : Flow<DataResult<Boolean>> {
    /**
     * Each collect starts a new upstream collection, so two collectors would make the use case
     * calls twice.
     */
    override suspend fun collect(collector: FlowCollector<DataResult<Boolean>>) {
        upstream.collect(
            TitleDetailViewModelSubscriptionCollector(
                downstream = collector,
                viewModel = viewModel
            )
        )
    }
}
