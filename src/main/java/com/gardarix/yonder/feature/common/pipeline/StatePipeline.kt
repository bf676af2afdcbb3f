/*
 * Runs an input value through a chain of StatePipe stages, where each stage's emissions feed the
 * next through flatMapConcat. Stages are added with addPipe before start. start puts the input
 * into a replaying shared flow and returns the cold chain, and progress is true while that chain
 * is collected. When collection ends, stages that never emitted are saved and the chain resets to
 * the bare input, so restore can rebuild those stages.
 */
package com.gardarix.yonder.feature.common.pipeline

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.updateAndGet

import mi.AppLogger.Log2

class StatePipeline<T : PipeData> {
    private val inputFlow = MutableSharedFlow<T>(replay=1)  // replay=1 로 설정하면 새로운 컬렉션이 시작된 직후에도 마지막 1개의 이벤트를 수신

    private val pipes = arrayListOf<StatePipe<T>>()
    /**
     * Holds the stages still pending when the last run ended, and restore re-adds them.
     */
    private var pipesSnapshot:List<StatePipe<T>> = emptyList()
    /**
     * Holds the last value that entered any stage, or the data carried by a PipeCancelException.
     */
    private var currentData: T? = null

    private val progressState = MutableStateFlow(false)
    val progressFlow = progressState.asStateFlow()

    private var pipelineFlow: Flow<T> = inputFlow.asSharedFlow()

    fun addPipes(vararg newPipes: StatePipe<T>): StatePipeline<T> {
        newPipes.forEach{ addPipe(it) }
        return this
    }

    fun addPipe(pipe: StatePipe<T>): StatePipeline<T> {
        // Stages cannot be added while a run is being collected, so the call is ignored.
        if(progressState.value) {
            Log2.log("StatePipeline is in progress. So can't add " + pipe.javaClass.simpleName)
            return this
        }

        Log2.log("StatePipeline add " + pipe.javaClass.simpleName)
        pipes.add(pipe)
        // Wraps the current chain so this stage runs after all earlier ones. A stage leaves pipes
        // once it emits, so pipes ends up holding only the unfinished stages.
        val pipeFlow =
            pipelineFlow
                .onEach {
                    currentData = it
                }
                .flatMapConcat { pipe.start(it) }
                    .onEach { Log2.log("StatePipeline start " + pipe.javaClass.simpleName) }
                    .onEach { pipes.remove(pipe) }

        pipelineFlow = pipeFlow.onEach { Log2.log("StatePipeline remove " + pipe.javaClass.simpleName) }
        return this
    }

    fun start(inputData:T): Flow<T> {
        // A second start during a run does not emit again and only returns the chain as built.
        if(progressState.value) {
            return pipelineFlow
        }
        // The replay slot keeps the input so the chain, collected later, still receives it.
        inputFlow.tryEmit(inputData)
        val pipelineFlow: Flow<T> =
            pipelineFlow

        val mainFlow = pipelineFlow
                        .onStart { progressState.updateAndGet { true } ; Log2.log("StatePipeline#mainFlow onStart. isProgress: $progressState") }
                        .catch { Log2.log("StatePipeline catch. $it") ; currentData=(it as? StatePipe.PipeCancelException)?.pipeData as T?; throw it }
                        .onCompletion {
                            // The snapshot is taken before clearing, so restore can rerun the
                            // stages left unfinished.
                            pipesSnapshot = pipes.toList()
                            pipes.clear()
                            this@StatePipeline.pipelineFlow = inputFlow
                            progressState.updateAndGet { false }
                            Log2.log("StatePipeline#mainFlow onCompletion. isProgress: $progressState")
                        }

        return mainFlow
    }

    fun isInProgress():Boolean {
        return progressState.value
    }

    fun reset() {
        pipelineFlow = inputFlow
        pipes.clear()
        pipesSnapshot = emptyList()
        currentData = null
    }
    // reset()과 유사하나 pipesSnapshot의 파이프들을 다시 추가함
    fun restore() {
        pipelineFlow = inputFlow
        pipes.clear()
        // addPipe rebuilds the chain on top of inputFlow in the saved order. Call this before
        // start, because addPipe ignores stages while a run is in progress.
        pipesSnapshot.forEach { pipe -> addPipe(pipe) }
        Log2.log("StatePipeline restoreFromPrevState.")
    }
}
