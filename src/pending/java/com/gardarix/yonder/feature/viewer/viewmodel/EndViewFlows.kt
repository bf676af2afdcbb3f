/*
 * Provides two flow operators for the viewer end view. One loads a DataResult for each
 * title/episode target through a fail-over call to the local use case. The other keeps only the
 * successful results and unwraps their data.
 */
package com.gardarix.yonder.feature.viewer.viewmodel

import com.gardarix.yonder.domain.core.invokeWithFailOver
import com.gardarix.yonder.domain.model.DataResult
import com.gardarix.yonder.domain.model.filterIsSuccess
import com.gardarix.yonder.domain.model.getDataOrThrow
import com.gardarix.yonder.domain.usecase.viewer.LocalEndViewUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transform
import viewer.TitleEpisodeId
import viewer.EndViewData

/**
 * filterIsSuccess runs first, so getDataOrThrow only sees results that passed that filter.
 */
internal fun Flow<DataResult<EndViewData>>.toEndViewData(): Flow<EndViewData> {
    return filterIsSuccess().map { result -> result.getDataOrThrow() }
}

internal fun Flow<TitleEpisodeId>.loadEndViewData(
    localEndViewUseCase: LocalEndViewUseCase,
): Flow<DataResult<EndViewData>> {
    // transform emits exactly one result per target, finishing each load in arrival order. Only
    // the episode id reaches the use case, and the title id is unused.
    return transform { target ->
        emit(
            invokeWithFailOver(localEndViewUseCase, target.episodeId),
        )
    }
}
