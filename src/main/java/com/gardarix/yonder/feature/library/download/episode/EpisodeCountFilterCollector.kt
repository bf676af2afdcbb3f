package com.gardarix.yonder.feature.library.download.episode

import kotlinx.coroutines.flow.FlowCollector

// Forwards only counts that are zero or below.
class EpisodeCountFilterCollector(
    private val downstream: FlowCollector<Int>
) : FlowCollector<Int> {
    /**
     * Zero and negative counts pass through unchanged; positive counts are dropped without
     * emitting.
     */
    override suspend fun emit(value: Int) {
        if (value <= 0) {
            downstream.emit(value)
        }
    }
}
