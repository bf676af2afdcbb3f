package com.gardarix.yonder.domain.usecase.account.eldelin.pipeline.pipe;

import app.eldelin.CoinPurchasePipeData;

import com.gardarix.yonder.domain.usecase.common.pipeline.Pipe;

import kotlin.coroutines.Continuation;

/**
 * 입력을 변경 없이 그대로 반환하는 코인 구매 파이프.
 */
public final class EldeLinCommitPipe implements Pipe<CoinPurchasePipeData, CoinPurchasePipeData> {

    /**
     * This stage passes the purchase data on unchanged, so the pipe keeps the same data object at
     * this step.
     */
    @Override
    public Object process(CoinPurchasePipeData input, Continuation<? super CoinPurchasePipeData> continuation) {
        // The value is returned directly, so the stage completes at once and never resumes the
        // continuation.
        return input;
    }
}
