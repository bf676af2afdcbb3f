package com.gardarix.yonder.domain.usecase.common.pipeline;

/**
 * Pipeline 단계 간 전달되는 데이터 타입의 마커 인터페이스.
 */
public interface PipeInput {
}
