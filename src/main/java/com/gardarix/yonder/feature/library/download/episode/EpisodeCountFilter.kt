/*
 * Wraps an Int flow so that each collection sends upstream values through
 * EpisodeCountFilterCollector, which passes on only counts at or below zero.
 */
package com.gardarix.yonder.feature.library.download.episode

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EpisodeCountFilter(private val upstream: Flow<Int>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(EpisodeCountFilterCollector(collector))
    }
}
