/*
 * Login-annotated use case that gets the EldeLin package by passing execute's continuation
 * straight to the repository call.
 */
package com.gardarix.yonder.domain.usecase.account.eldelin;

import auth.model.AuthUser;
import auth.model.RequiresLogin;
import com.gardarix.yonder.data.repository.account.EldeLinRepositoryImpl;
import com.gardarix.yonder.domain.core.SuspendableUseCase;
import repository.CoinShopRepository;

import kotlin.coroutines.Continuation;

@RequiresLogin
public final class EldeLinUseCase extends SuspendableUseCase {

    /**
     * Declared as CoinShopRepository while the constructor takes EldeLinRepositoryImpl, so that
     * implementation must be assignable to this type.
     */
    public final CoinShopRepository eldeLinRepository;

    public EldeLinUseCase(EldeLinRepositoryImpl eldeLinRepository) {
        this.eldeLinRepository = eldeLinRepository;
    }

    /**
     * Ignores authUser and params and returns whatever getEldeLinPackage returns, either the
     * result or the coroutine suspension marker.
     */
    @Override
    public final Object execute(AuthUser authUser, Object params, Continuation continuation) {
        return this.eldeLinRepository.getEldeLinPackage(continuation);
    }
}
