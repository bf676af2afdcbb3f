/*
 * Composes pipes into a chain: addPipe returns a new Pipeline and leaves this one unchanged, and
 * run passes input through.
 */
package com.gardarix.yonder.domain.usecase.common.pipeline

class Pipeline<I, O>(
    private val currentPipe: Pipe<I, O>,
) {
    /**
     * 중간 경로를 추가한다.
     */
    fun <K> addPipe(
        newPipe: Pipe<O, K>,
    ) = Pipeline(
        currentPipe = object : Pipe<I, K> {
            override suspend fun process(input: I): K {
                // Earlier pipes run first, so an exception stops the chain there.
                return newPipe.process(currentPipe.process(input))
            }
        },
    )

    /**
     * 파이프라인을 실행한다
     */
    suspend fun run(input: I): O {
        return currentPipe.process(input)
    }
}
