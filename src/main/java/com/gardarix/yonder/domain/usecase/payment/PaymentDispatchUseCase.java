/*
 * Runs one of two operations, chosen by whichever constructor built it. The RewardsRepository
 * constructor sets mode 0, and execute then looks up gift box status for an EpisodeId input. The
 * LicenseRepository constructor sets mode 1, and execute then releases the license and returns
 * Unit at once. mode and target are fixed together at construction and read together in execute.
 */
package com.gardarix.yonder.domain.usecase.payment;

import app.model.EpisodeId;

import auth.model.AuthUser;

import com.gardarix.yonder.domain.core.SuspendableUseCase;

import viewing.LicenseRepository;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import rewards.domain.RewardsRepository;

/**
 * 생성자에 따라 선물함 상태 조회 또는 라이선스 해제를 수행하는 Domain UseCase.
 */
public final class PaymentDispatchUseCase extends SuspendableUseCase {

    public final int mode;

    public final Object target;

    public PaymentDispatchUseCase(RewardsRepository repository) {
        this.mode = 0;
        this.target = repository;
    }

    public PaymentDispatchUseCase(LicenseRepository repository) {
        this.mode = 1;
        this.target = repository;
    }

    @Override
    public final Object execute(AuthUser authUser, Object unsafeInput, Continuation continuation) {
        // Every mode other than 0 takes the release branch, which relies on target being a
        // LicenseRepository.
        switch (mode) {
            case 0: {
                final EpisodeId input = (EpisodeId) unsafeInput;
                final long episodeId = input.value;
                return ((RewardsRepository) target).getGiftBoxStatus(episodeId, continuation);
            }
            default: {
                // The cast throws ClassCastException when the input is neither Unit nor null.
                final Unit input = (Unit) unsafeInput;
                ((LicenseRepository) target).release();
                return Unit.INSTANCE;
            }
        }
    }
}
