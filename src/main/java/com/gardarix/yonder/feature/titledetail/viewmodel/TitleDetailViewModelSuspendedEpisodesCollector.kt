/*
 * Pulls the suspended episode list out of each title detail result and passes it on, with exactly
 * one downstream emission for each incoming value.
 */
package com.gardarix.yonder.feature.titledetail.viewmodel

import app.titledetail.Episode
import com.gardarix.yonder.domain.model.DataResult
import com.gardarix.yonder.domain.model.getDataOrNull
import com.gardarix.yonder.feature.titledetail.model.TitleDetailInfoUiState
import kotlinx.coroutines.flow.FlowCollector

class TitleDetailViewModelSuspendedEpisodesCollector(
    private val downstream: FlowCollector<List<Episode>?>,
) : FlowCollector<DataResult<TitleDetailInfoUiState?>?> {
    override suspend fun emit(value: DataResult<TitleDetailInfoUiState?>?) {
        // A null result, a null from getDataOrNull or a null suspendedEpisodes is emitted as null
        // rather than skipped.
        val episodeList = value?.getDataOrNull()?.suspendedEpisodes
        downstream.emit(episodeList)
    }
}
