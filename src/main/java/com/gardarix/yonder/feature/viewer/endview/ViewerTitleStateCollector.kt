package com.gardarix.yonder.feature.viewer.endview

import com.gardarix.yonder.domain.model.DataResult
import com.gardarix.yonder.domain.model.getDataOrNull
import com.gardarix.yonder.feature.viewer.uistate.ViewerTitleState
import kotlinx.coroutines.flow.FlowCollector
import viewer.EndViewEpisodeData

/** Maps each end-view result to a [ViewerTitleState], or `null` without episode data, and forwards it downstream. */
class ViewerTitleStateCollector(
    private val downstream: FlowCollector<ViewerTitleState?>,
) : FlowCollector<DataResult<Pair<Any?, EndViewEpisodeData>>> {

    /**
     * Every upstream value yields exactly one downstream emission, even when it is null.
     */
    override suspend fun emit(value: DataResult<Pair<Any?, EndViewEpisodeData>>) {
        val data = value.getDataOrNull()
        val endViewEpisodeData = data?.second
        // Loading, error or missing episode data all map to null, which downstream treats as no
        // title.
        val titleState = endViewEpisodeData?.let { ViewerTitleState(it) }
        downstream.emit(titleState)
    }
}
