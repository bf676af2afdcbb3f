package com.gardarix.yonder.feature.viewer.endview

import com.gardarix.yonder.domain.model.DataResult
import com.gardarix.yonder.feature.viewer.uistate.ViewerTitleState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import viewer.EndViewEpisodeData

/**
 * `Flow<ViewerTitleState?>` projection of the outer ViewModel state: each emission maps
 * `DataResult.getDataOrNull()?.second` (an `EndViewEpisodeData`) through the
 * [ViewerTitleStateCollector] into a [ViewerTitleState], or emits `null` when no episode
 * data is available.
 */
class ViewerTitleStateFlow(
    private val upstream: Flow<DataResult<Pair<Any?, EndViewEpisodeData>>>,
) : Flow<ViewerTitleState?> {

    override suspend fun collect(collector: FlowCollector<ViewerTitleState?>) {
        // Each collect call wraps the given collector in a new mapper, so separate collectors
        // share no state.
        upstream.collect(ViewerTitleStateCollector(collector))
    }
}
