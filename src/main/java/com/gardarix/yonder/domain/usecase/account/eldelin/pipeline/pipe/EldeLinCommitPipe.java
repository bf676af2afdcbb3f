package com.gardarix.yonder.domain.usecase.account.eldelin.pipeline.pipe;

import app.eldelin.CoinPurchasePipeData;

import com.gardarix.yonder.domain.usecase.account.eldelin.pipeline.LaunchCoinPurchaseKt;
import com.gardarix.yonder.domain.usecase.common.pipeline.Pipe;

import presenter.CoinPurchasePresenter;

import kotlin.coroutines.Continuation;

/**
 * The coin purchase stage: buys the coin product in the store under the order the server reserved.
 */
public final class EldeLinCommitPipe implements Pipe<CoinPurchasePipeData, CoinPurchasePipeData> {

    /**
     * The coin shop's presenter, made at the first purchase (it needs the screen's view).
     */
    public kotlin.Lazy<CoinPurchasePresenter> presenter;

    /**
     * Buys the coin tier in the store; a purchase that does not go through cancels the pipeline.
     */
    @Override
    public Object process(CoinPurchasePipeData input, Continuation<? super CoinPurchasePipeData> continuation) {
        return LaunchCoinPurchaseKt.launchCoinPurchase(presenter.getValue(), input, continuation);
    }
}
