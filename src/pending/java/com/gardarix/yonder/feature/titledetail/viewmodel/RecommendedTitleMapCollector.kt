/*
 * For each upstream Long, calls feedbackUseCase with the view model's titleId and passes the
 * DataResult downstream; the Long itself is ignored and serves only as a trigger.
 */
package com.gardarix.yonder.feature.titledetail.viewmodel

import app.model.TitleId
import com.gardarix.yonder.domain.model.DataResult
import app.titledetail.RecommendedTitleInfo
import kotlinx.coroutines.flow.FlowCollector

internal class RecommendedTitleMapCollector(
    private val downstream: FlowCollector<DataResult<RecommendedTitleInfo>>,
    private val viewModel: TitleDetailViewModel,
) : FlowCollector<Long> {

    override suspend fun emit(value: Long) {
        downstream.emit(viewModel.feedbackUseCase(TitleId(viewModel.titleId)))
    }
}
