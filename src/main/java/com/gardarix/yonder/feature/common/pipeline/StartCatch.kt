/*
 * Logs a pipe flow's failure, calls onError, then rethrows it to the collector.
 */
package com.gardarix.yonder.feature.common.pipeline

import mi.AppLogger

internal suspend fun <T : PipeData> StatePipe<T>.startCatch(e: Throwable) {
    AppLogger.Log2.log("${javaClass.simpleName} catch. $e")
    onError()
    throw e
}
