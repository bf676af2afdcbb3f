/*
 * Feeds every value of an upstream end-view flow into an EndViewCollector, which forwards results
 * to this collector and also holds the local end-view use case.
 */
package com.gardarix.yonder.feature.viewer.viewmodel

import com.gardarix.yonder.domain.model.DataResult
import com.gardarix.yonder.domain.usecase.viewer.LocalEndViewUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import viewer.EndViewData

/**
 * Suspends until upstream completes, so it must be called where the downstream collector is the
 * receiver.
 */
internal suspend fun FlowCollector<DataResult<EndViewData>?>.transformEndView(
    upstream: Flow<DataResult<EndViewData?>?>,
    endViewUseCase: LocalEndViewUseCase,
) {
    upstream.collect(
        EndViewCollector(
            downstream = this,
            endViewUseCase = endViewUseCase,
        ),
    )
}
