/*
 * Logs each item a StatePipe flow emits before the collector receives it.
 */
package com.gardarix.yonder.feature.common.pipeline

import mi.AppLogger

internal suspend fun logEach(input: PipeData) {
    AppLogger.Log2.log("StatePipe onEach. $input")
}
