package com.gardarix.yonder.domain.usecase.common.pipeline

/**
 * 단일 파이프 단계의 계약입니다. Each implementation takes an input [I] and returns its result [O]
 * (the Kotlin form of the decompiled Pipe.java, which stays in src/pending).
 */
interface Pipe<I, O> {
    suspend fun process(input: I): O
}
