/*
 * Passes a title id and an accept flag to the subscription repository's setProposalFeedback:
 * callers wrap both in SubscriptionParams, a value class whose equals, hashCode and toString use
 * both fields.
 */
package com.gardarix.yonder.domain.usecase.viewer;

import auth.model.AuthUser;
import com.gardarix.yonder.data.repository.viewer.SubscriptionRepositoryImpl;
import com.gardarix.yonder.domain.core.SuspendableUseCase;
import kotlin.coroutines.Continuation;
import repository.SubscriptionRepository;

public final class SubscriptionUseCase extends SuspendableUseCase {

    public final SubscriptionRepository subscriptionRepository;

    public static final class SubscriptionParams {

        public final long titleId;

        public final boolean accept;

        public SubscriptionParams(long titleId, boolean accept) {
            this.titleId = titleId;
            this.accept = accept;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof SubscriptionParams)) {
                return false;
            }
            SubscriptionParams subscriptionParams = (SubscriptionParams) obj;
            return this.titleId == subscriptionParams.titleId && this.accept == subscriptionParams.accept;
        }

        public final int hashCode() {
            long id = this.titleId;
            // accept adds 1 or 0 to 31 times the folded id: titleId 3 with accept true gives 94,
            // and titleId 1L << 32 folds to 1, giving 31 or 32.
            return (this.accept ? 1 : 0) + (((int) (id ^ (id >>> 32))) * 31);
        }

        public final String toString() {
            // The text starts with Parameter, not the class name.
            StringBuilder sb = new StringBuilder("Parameter(titleId=");
            sb.append(this.titleId);
            sb.append(", accept=");
            return sb.append(this.accept).append(')').toString();
        }
    }

    public SubscriptionUseCase(SubscriptionRepositoryImpl subscriptionRepositoryImpl) {
        this.subscriptionRepository = subscriptionRepositoryImpl;
    }

    @Override // com.gardarix.yonder.domain.core.SuspendableUseCase
    public final Object execute(AuthUser authUser, Object obj, Continuation continuation) {
        SubscriptionParams subscriptionParams = (SubscriptionParams) obj;
        // authUser is unused; the cast to the concrete repository matches the only type the
        // constructor takes, and obj must be a SubscriptionParams.
        return ((SubscriptionRepositoryImpl) this.subscriptionRepository).setProposalFeedback(subscriptionParams.titleId, subscriptionParams.accept, continuation);
    }
}
