/*
 * Fetches recommended title info. execute unwraps the TitleId input to its long value and returns
 * the suspending result of getRecommendedTitleInfo.
 */
package com.gardarix.yonder.domain.usecase.titledetail;

import app.model.TitleId;

import auth.model.AuthUser;

import com.gardarix.yonder.data.repository.titledetail.TitleDetailRepositoryImpl;
import com.gardarix.yonder.domain.core.SuspendableUseCase;

import domain.TitleDetailRepository;

import kotlin.coroutines.Continuation;

/**
 * 추천 타이틀 정보를 조회하는 Domain UseCase.
 */
public final class TitleDetailUseCase extends SuspendableUseCase {

    public final TitleDetailRepository repository;

    public TitleDetailUseCase(TitleDetailRepositoryImpl repository) {
        this.repository = repository;
    }

    @Override
    public final Object execute(AuthUser authUser, Object input, Continuation continuation) {
        final long value = ((TitleId) input).value;
        // The downcast holds because the only constructor accepts TitleDetailRepositoryImpl, and
        // the final field is set nowhere else.
        return ((TitleDetailRepositoryImpl) this.repository).getRecommendedTitleInfo(value, continuation);
    }
}
