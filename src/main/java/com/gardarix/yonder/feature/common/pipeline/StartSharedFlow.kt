/*
 * Ignores its input and returns the pipe's shared flow, whose replay yields the completed result.
 */
package com.gardarix.yonder.feature.common.pipeline

import kotlinx.coroutines.flow.SharedFlow

internal suspend fun <T : PipeData> StatePipe<T>.startSharedFlow(input: T): SharedFlow<T> {
    return sharedFlow
}
