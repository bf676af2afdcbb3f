package com.gardarix.yonder.domain.usecase.common.pipeline;

/**
 * 값을 갖지 않는 파이프 입력 싱글턴.
 */
public final class NoPipeInput implements PipeInput {

    /**
     * One shared instance for stages that carry no input value.
     */
    public static final NoPipeInput INSTANCE = new NoPipeInput();
}
