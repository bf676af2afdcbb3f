/*
 * Fetches gift box detail for one episode. execute unwraps the EpisodeId input to its long value
 * and returns the suspending result of getGiftBoxDetail.
 */
package com.gardarix.yonder.domain.usecase.payment;

import app.model.EpisodeId;

import auth.model.AuthUser;

import com.gardarix.yonder.domain.core.SuspendableUseCase;

import kotlin.coroutines.Continuation;

import rewards.domain.RewardsRepository;

/**
 * 선물함(기프트박스) 회차 상세 정보를 조회하는 Domain UseCase.
 *
 * <p>episodeId를 받아 선물 회차 상세 정보를 반환한다.</p>
 */
public final class PaymentStatusUseCase extends SuspendableUseCase {

    public final RewardsRepository repository;

    public PaymentStatusUseCase(RewardsRepository repository) {
        this.repository = repository;
    }

    @Override
    public final Object execute(AuthUser authUser, Object input, Continuation continuation) {
        // A non-EpisodeId input throws ClassCastException, and a null input throws
        // NullPointerException when value is read.
        final long episodeId = ((EpisodeId) input).value;
        return this.repository.getGiftBoxDetail(episodeId, continuation);
    }
}
