/*
 * Base for one pipeline step whose result arrives through a shared flow that replays its latest
 * value. start clears the replay, runs process or skips, then waits for the first value that
 * complete publishes. Subclasses must therefore eventually call complete, cancel or
 * cancelWithThrowable. Cancelling throws, which reaches the collector through startCatch and
 * onError.
 */
package com.gardarix.yonder.feature.common.pipeline

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import mi.AppLogger

abstract class StatePipe<T : PipeData> {
    /**
     * A replay of 1 lets start's subscription receive a value that complete published before it
     * subscribed.
     */
    val sharedFlow = MutableSharedFlow<T>(
        replay = 1,
    )

    abstract fun onError()

    abstract suspend fun process(data: T)

    open suspend fun needToSkip(data: PipeData): Boolean = false

    /**
     * Runs this pipe on [data] (or skips it) and emits, once, the data it completes with; a cancel
     * or failure reaches the collector after [onError].
     */
    fun start(data: T): Flow<T> =
        flow {
            // Clears the previous run's result, so take(1) waits for this run's complete.
            sharedFlow.resetReplayCache()
            startTransform(this, data)
        }
            .flatMapConcat { startSharedFlow(it) }
            .take(1)
            .onEach { logEach(it) }
            .catch { startCatch(it) }

    fun cancel(data: T) {
        AppLogger.Log2.log("${javaClass.simpleName} doCancel. data: $data")
        throw PipeCancelException(pipeData = data, errorMessage = "${javaClass.name} canceled.")
    }

    suspend fun complete(data: T) {
        AppLogger.Log2.log("${javaClass.simpleName} doComplete")
        sharedFlow.emit(data)
    }

    fun cancelWithThrowable(throwable: Throwable) {
        AppLogger.Log2.log("${javaClass.simpleName} doCancel. throwable: $throwable")
        throw throwable
    }

    open class PipeCancelException constructor(
        val pipeData: PipeData? = null,
        private val errorMessage: String? = null,
    ) : RuntimeException() {

        @Suppress("UNCHECKED_CAST")
        fun <T> getPipeData(): T {
            return pipeData as T
        }

        /**
         * Combines the stored text and the data, printing either as null when absent.
         */
        override val message: String?
            get() = "message: $errorMessage data: $pipeData"
    }
}
