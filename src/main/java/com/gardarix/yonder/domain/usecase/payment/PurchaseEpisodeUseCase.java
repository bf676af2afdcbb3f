/*
 * Claims a gift box for one episode through the rewards repository. execute casts its input to
 * PurchaseParams and passes the title and episode ids, along with the continuation, to
 * claimGiftBox. The result of that suspending call is returned as is. PurchaseParams is an
 * immutable two-field value class whose equality and hashing use both ids.
 */
package com.gardarix.yonder.domain.usecase.payment;

import auth.model.AuthUser;
import auth.model.RequiresLogin;

import com.gardarix.yonder.domain.core.SuspendableUseCase;

import kotlin.coroutines.Continuation;

import rewards.domain.RewardsRepository;

/**
 * 회차 구매 요청을 Repository에 전달하는 Domain UseCase.
 */
@RequiresLogin
public final class PurchaseEpisodeUseCase extends SuspendableUseCase {

    public final RewardsRepository repository;

    public PurchaseEpisodeUseCase(RewardsRepository repository) {
        this.repository = repository;
    }

    @Override
    public final Object execute(AuthUser authUser, Object input, Continuation continuation) {
        // Any input other than a PurchaseParams throws ClassCastException, and a null input throws
        // NullPointerException when its ids are read.
        PurchaseParams params = (PurchaseParams) input;
        return this.repository.claimGiftBox(params.titleId, params.episodeId, continuation);
    }

    /**
     * 회차 구매 요청 파라미터.
     */
    public static final class PurchaseParams {
        /** 콘텐츠 식별자 */
        public final long titleId;
        /** 구매 대상 회차 식별자 */
        public final long episodeId;

        public PurchaseParams(long titleId, long episodeId) {
            this.titleId = titleId;
            this.episodeId = episodeId;
        }

        @Override
        public final String toString() {
            // For titleId 1 and episodeId 2 this prints Params(titleId=1, episodeId=2).
            return new StringBuilder("Params(titleId=").append(titleId)
                    .append(", episodeId=").append(episodeId).append(')').toString();
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // A null argument or one of another class fails instanceof and is never equal.
            if (!(o instanceof PurchaseParams)) {
                return false;
            }
            PurchaseParams other = (PurchaseParams) o;
            if (titleId != other.titleId) {
                return false;
            }
            return episodeId == other.episodeId;
        }

        @Override
        public final int hashCode() {
            // For titleId 1 and episodeId 2 the hash is 1*31+2 = 33.
            return Long.hashCode(titleId) * 31 + Long.hashCode(episodeId);
        }
    }
}
