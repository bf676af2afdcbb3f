package com.gardarix.yonder.feature.viewer.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 회차 Id 가 0 일 경우에는 방출하지 않도록 필터링한다.
 */
class EpisodeIdFilterFlow(
    private val upstream: Flow<Long>,
) : Flow<Long> {
    /**
     * Only drops zero; negative and repeated ids still pass through.
     */
    override suspend fun collect(collector: FlowCollector<Long>) {
        upstream.collect {
            if (it != 0L) collector.emit(it)
        }
    }
}
