/*
 * Turns a Long trigger flow into a flow of recommendation results: each collection wraps the
 * caller in RecommendedTitleMapCollector, so every upstream value runs one feedbackUseCase lookup.
 */
package com.gardarix.yonder.feature.titledetail.viewmodel

import app.titledetail.RecommendedTitleInfo
import com.gardarix.yonder.domain.model.DataResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RecommendedTitleMapFlow(
    private val upstream: Flow<Long>,
    private val viewModel: TitleDetailViewModel,
) : Flow<DataResult<RecommendedTitleInfo>> {

    override suspend fun collect(collector: FlowCollector<DataResult<RecommendedTitleInfo>>) {
        upstream.collect(RecommendedTitleMapCollector(collector, viewModel))
    }
}
