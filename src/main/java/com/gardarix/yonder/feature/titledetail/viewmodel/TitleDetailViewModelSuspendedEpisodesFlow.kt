/*
 * Wraps a flow of title detail results so that collecting it yields the suspended episode lists,
 * by collecting the upstream through the suspended episodes collector.
 */
package com.gardarix.yonder.feature.titledetail.viewmodel

import app.titledetail.Episode
import com.gardarix.yonder.domain.model.DataResult
import com.gardarix.yonder.feature.titledetail.model.TitleDetailInfoUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TitleDetailViewModelSuspendedEpisodesFlow(
    private val upstream: Flow<DataResult<TitleDetailInfoUiState?>?>,
) : Flow<List<Episode>?> {
    /**
     * Upstream is collected afresh on each collect call, and each upstream value produces exactly
     * one list or null.
     */
    override suspend fun collect(collector: FlowCollector<List<Episode>?>) {
        upstream.collect(
            TitleDetailViewModelSuspendedEpisodesCollector(downstream = collector)
        )
    }
}
