/*
 * Logs a failure through GetHomeDataUseCase's logger and emits an empty recent-title list in place
 * of a result.
 */
package com.gardarix.yonder.domain.usecase.home

import kotlinx.coroutines.flow.FlowCollector
import app.home.recent.HomeRecentTitleData

internal suspend fun GetHomeDataUseCase.emitEmptyRecentTitlesOnError(
    collector: FlowCollector<List<HomeRecentTitleData>>,
    exception: Throwable,
) {
    logger.logError(exception)
    collector.emit(emptyList())
}
