package com.gardarix.yonder.domain.usecase.payment.pipeline;

import com.gardarix.yonder.domain.usecase.common.pipeline.exception.PipeCancelException;

/**
 * 권한이 부족한 경우 파이프를 중단하기 위한 예외.
 *
 * @see PipeCancelException
 */
public final class PermissionDeniedException extends PipeCancelException {
    /**
     * Takes no arguments, so any stage can throw it directly to cancel the pipe.
     */
    public PermissionDeniedException() {
        super(null, null);
    }
}
