package com.gardarix.yonder.feature.common.pipeline

import kotlinx.coroutines.flow.MutableSharedFlow
import mi.AppLogger

abstract class StatePipe<T : PipeData> {
    val sharedFlow = MutableSharedFlow<T>(
        replay = 1,
    )

    abstract fun onError()

    abstract suspend fun process(data: T)

    open suspend fun needToSkip(data: PipeData): Boolean = false

    fun cancel(data: T) {
        AppLogger.Log2.log("${javaClass.simpleName} doCancel. data: $data")
        throw PipeCancelException(data = data, errorMessage = "${javaClass.name} canceled.")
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
        private val pipeData: PipeData? = null,
        private val errorMessage: String? = null,
    ) : RuntimeException() {

        @Suppress("UNCHECKED_CAST")
        fun <T> getPipeData(): T {
            return pipeData as T
        }

        override val message: String?
            get() = "message: $errorMessage data: $pipeData"
    }
}
