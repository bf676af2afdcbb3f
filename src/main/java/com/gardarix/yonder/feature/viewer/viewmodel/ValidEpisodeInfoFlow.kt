/*
 * Turns each nonzero value from the filtered upstream into one call of the view model's
 * valid-episode use case, and passes each result on.
 */
package com.gardarix.yonder.feature.viewer.viewmodel

import com.gardarix.yonder.domain.model.DataResult
import app.model.TitleId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import viewer.ValidEpisodeInfo

class ValidEpisodeInfoFlow(
    private val upstream: EpisodeIdFilterFlow,
    private val viewModel: ViewerViewModel,
    private val episodeId: Long,
) : Flow<DataResult<ValidEpisodeInfo>> {
    override suspend fun collect(collector: FlowCollector<DataResult<ValidEpisodeInfo>>) {
        // The emitted value is ignored; every call uses the constructor's episodeId, wrapped as
        // TitleId.
        upstream.collect { collector.emit(viewModel.validEpisodeInfoUseCase(TitleId(episodeId))) }
    }
}
