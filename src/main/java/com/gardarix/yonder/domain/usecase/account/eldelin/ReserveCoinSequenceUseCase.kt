/*
 * Reserves a coin sequence for an item id by delegating to the coin shop repository; the
 * user-based override ignores the user and forwards its params.
 */
package com.gardarix.yonder.domain.usecase.account.eldelin

import auth.model.AuthUser
import auth.model.RequiresLogin
import app.eldelin.CoinPurchaseResponse
import com.gardarix.yonder.domain.core.SuspendableUseCase
import repository.CoinShopRepository

@RequiresLogin
class ReserveCoinSequenceUseCase(repository: CoinShopRepository) : SuspendableUseCase<String, CoinPurchaseResponse>() {

    /**
     * Declared as the CoinShopRepository interface.
     */
    val repository: CoinShopRepository = repository

    /**
     * Callable without an AuthUser and returns the repository response unchanged.
     */
    suspend fun execute(itemId: String): CoinPurchaseResponse {
        return repository.reserveCoinSequence(itemId)
    }

    /**
     * Params is the item id.
     */
    override suspend fun execute(user: AuthUser, params: String): CoinPurchaseResponse = execute(params)
}
