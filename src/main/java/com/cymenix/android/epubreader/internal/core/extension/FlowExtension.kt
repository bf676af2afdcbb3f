package com.cymenix.android.epubreader.internal.core.extension

import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch

/**
 * 첫 값을 방출한 뒤 [periodMillis] 동안 들어오는 값은 무시합니다.
 * upstream 이 완료되면 대기 중인 [Job] 을 cancel 합니다.
 */
fun <T> Flow<T>.throttleFirst(periodMillis: Long): Flow<T> {
    // Starts as a completed Job so that isActive is false and the first upstream value always
    // passes.
    var timer: Job = Job().apply { complete() }
    return onCompletion {
        timer.cancel()
    }.let { upstream ->
        flow {
            coroutineScope {
                upstream.collect { value ->
                    if (!timer.isActive) {
                        emit(value)
                        // Values arriving while this delay runs are dropped, not queued; the next
                        // value after it ends is emitted.
                        timer = launch { delay(periodMillis) }
                    }
                }
            }
        }
    }
}
