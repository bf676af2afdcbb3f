/*
 * Fetches data for a long id from one of two repositories, picked once by which constructor ran;
 * execute unboxes the parameter and load dispatches on the stored variant.
 */
package com.gardarix.yonder.domain.usecase.viewer;

import auth.model.AuthUser;
import com.gardarix.yonder.data.repository.viewer.RemoteEndViewRepositoryImpl;
import com.gardarix.yonder.data.repository.viewer.SubscriptionRepositoryImpl;
import com.gardarix.yonder.domain.core.SuspendableUseCase;
import kotlin.coroutines.Continuation;
import repository.EndViewRepository;
import repository.SubscriptionRepository;

// Shared by two use cases: variant 0 reads from the end view repository, variant 1 from the subscription repository.
public final class EndViewUseCase extends SuspendableUseCase {
    /**
     * Fixed by the constructor; load sends 0 to the end view branch and every other value to the
     * subscription branch.
     */
    public final int variant;

    /**
     * Held as Object; load casts it to the repository type matching variant, so the two fields
     * must be set together.
     */
    public final Object target;

    public EndViewUseCase(RemoteEndViewRepositoryImpl remoteEndViewRepositoryImpl) {
        this.variant = 0;
        this.target = remoteEndViewRepositoryImpl;
    }

    @Override // com.gardarix.yonder.domain.core.SuspendableUseCase
    public final Object execute(AuthUser authUser, Object obj, Continuation continuation) {
        switch (this.variant) {
            case 0:
                // Both branches are the same: authUser is unused, and the parameter must be a
                // Number, else ClassCastException, or NullPointerException when it is null.
                return load(authUser, ((Number) obj).longValue(), continuation);
            default:
                return load(authUser, ((Number) obj).longValue(), continuation);
        }
    }

    public final Object load(AuthUser authUser, long id, Continuation continuation) {
        int currentVariant = this.variant;
        Object currentTarget = this.target;
        switch (currentVariant) {
            case 0:
                return ((RemoteEndViewRepositoryImpl) ((EndViewRepository) currentTarget)).getData(id, continuation);
            default:
                return ((SubscriptionRepositoryImpl) ((SubscriptionRepository) currentTarget)).getSubscriptionProposal(id, continuation);
        }
    }

    public EndViewUseCase(SubscriptionRepositoryImpl subscriptionRepositoryImpl) {
        this.variant = 1;
        this.target = subscriptionRepositoryImpl;
    }
}
