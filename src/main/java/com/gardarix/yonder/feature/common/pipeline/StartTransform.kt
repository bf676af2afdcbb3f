/*
 * Processes the input unless needToSkip holds, in which case it completes with the input at once.
 * It then emits the input, so start subscribes to the result.
 */
package com.gardarix.yonder.feature.common.pipeline

import kotlinx.coroutines.flow.FlowCollector
import mi.AppLogger

suspend fun <T : PipeData> StatePipe<T>.startTransform(collector: FlowCollector<T>, input: T) {
    if (needToSkip(input).not()) {
        AppLogger.Log2.log("${javaClass.simpleName} needToSkip false")
        process(input)
    } else {
        AppLogger.Log2.log("${javaClass.simpleName} needToSkip true")
        complete(input)
    }
    collector.emit(input)
}
