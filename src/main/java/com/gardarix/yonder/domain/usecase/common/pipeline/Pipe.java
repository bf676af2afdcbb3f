package com.gardarix.yonder.domain.usecase.common.pipeline;

import kotlin.coroutines.Continuation;

/**
 * 단일 파이프 단계의 계약입니다.
 *
 * <p>각 구현체는 입력 {@code I}를 받아 타입 {@code O}의 결과를 반환해야 합니다.</p>
 */
public interface Pipe<I, O> {

    /**
     * Suspend-style contract: return the O result directly, or suspend and deliver it later
     * through the continuation.
     */
    Object process(I input, Continuation<? super O> continuation);
}
