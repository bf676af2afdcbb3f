package com.gardarix.yonder.domain.usecase.account.eldelin

import auth.model.AuthUser
import auth.model.RequiresLogin
import app.eldelin.CoinPurchaseResponse
import com.gardarix.yonder.domain.core.SuspendableUseCase
import repository.CoinShopRepository

@RequiresLogin
class ReserveCoinSequenceUseCase(repository: CoinShopRepository) : SuspendableUseCase<Any?, Any?>() {

    /**
     * Declared as the CoinShopRepository interface.
     */
    val repository: CoinShopRepository = repository

    suspend fun execute(itemId: String): CoinPurchaseResponse {
        return repository.reserveCoinSequence(itemId)
    }

    /**
     * Params must be the item id as a String; any other type or null throws ClassCastException.
     */
    override suspend fun execute(user: AuthUser, params: Any?): Any? = execute(params as String)
}
