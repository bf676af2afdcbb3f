/*
 * Reads the gift box result for an id once, skipping loading states. When the result holds data,
 * it stores the mapped form in the view model's promotionMission state. It then hands the unmapped
 * result to the collector.
 */
package com.gardarix.yonder.feature.viewer.viewmodel

import com.gardarix.yonder.domain.model.DataResult
import com.gardarix.yonder.domain.model.hasData
import com.gardarix.yonder.domain.model.mapData
import pelsatro.PelsaTroResult
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

internal suspend fun ViewerEndViewViewModel.emitPelsaTroResult(
    giftBoxId: Long,
    result: FlowCollector<DataResult<PelsaTroResult>>,
) {
    // first stops collecting at the first value that is not LOADING, so any non-loading result
    // ends the wait.
    val data = viewerRepository.createFlow(giftBoxId).first { value ->
        value != DataResult.Loading.LOADING
    }
    if (data.hasData) {
        // Put the mission into loading first, then apply the mapping to the fetched result.
        promotionMission.value = DataResult.Loading.LOADING
        promotionMission.update { data.mapData(pelsaTroResultMapper) }
    }
    // The collector gets the result even without data; in that case promotionMission keeps its
    // previous value.
    result.emit(data)
}
