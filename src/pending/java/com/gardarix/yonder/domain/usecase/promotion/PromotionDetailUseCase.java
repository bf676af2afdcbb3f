/*
 * Fetches promotion detail by combining two sources. execute takes the key string from the
 * PromotionKey input and reads the current title name from the device repository. It then passes
 * both, with the continuation, to getPromotionDetail.
 */
package com.gardarix.yonder.domain.usecase.promotion;

import app.source.EpisodeStateSource;

import app.viewer.benefit.PromotionKey;

import auth.model.AuthUser;

import com.gardarix.yonder.data.repository.device.DeviceManagementRepositoryImpl;
import com.gardarix.yonder.data.repository.promotion.PromotionRepositoryImpl;
import com.gardarix.yonder.domain.core.SuspendableUseCase;

import kotlin.coroutines.Continuation;

import promotion.PromotionRepository;

/**
 * 프로모션 상세 정보를 조회하는 Domain UseCase.
 */
public final class PromotionDetailUseCase extends SuspendableUseCase {

    public final PromotionRepository promotionRepository;

    public final EpisodeStateSource deviceRepository;

    public PromotionDetailUseCase(PromotionRepositoryImpl promotionRepository, DeviceManagementRepositoryImpl deviceRepository) {
        this.promotionRepository = promotionRepository;
        this.deviceRepository = deviceRepository;
    }

    @Override
    public final Object execute(AuthUser authUser, Object input, Continuation continuation) {
        final String key = ((PromotionKey) input).key;
        // The title name is read before the suspending call, so the request uses the value as it
        // stands when execute runs.
        final String titleName = this.deviceRepository.getTitleName();
        // The downcast is valid because the only constructor takes PromotionRepositoryImpl.
        return ((PromotionRepositoryImpl) this.promotionRepository).getPromotionDetail(key, titleName, continuation);
    }
}
