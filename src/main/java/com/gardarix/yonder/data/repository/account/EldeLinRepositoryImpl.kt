/*
 * Serves the coin shop from the payment API. Package listings pass through an entity mapper. A
 * coin purchase returns only a reservation sequence, and selected API error codes are rethrown as
 * domain exceptions. The coin balance is a cold flow that emits a single value. Each method makes
 * one API call and unwraps its response before using it.
 */
package com.gardarix.yonder.data.repository.account

import app.account.model.AccountCoinData
import network.api.PaymentApiService
import app.eldelin.CoinPurchaseResponse
import app.eldelin.EldeLinPackage
import com.gardarix.yonder.data.datasource.common.remote.unwrapResponse
import com.gardarix.yonder.data.entity.account.eldelin.CoinPurchaseRequest
import com.gardarix.yonder.data.mapper.account.EldeLinPackageEntityMapper
import com.gardarix.yonder.domain.exception.eldelin.RechargeLimitationReachedException
import com.gardarix.yonder.domain.exception.common.ApiError
import com.gardarix.yonder.domain.exception.common.BlackListUserException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import repository.CoinShopRepository

class EldeLinRepositoryImpl(
    private val api: PaymentApiService,
    private val eldeLinPackageEntityMapper: EldeLinPackageEntityMapper,
) : CoinShopRepository {

    override suspend fun getEldeLinPackage(): EldeLinPackage =
        eldeLinPackageEntityMapper.map(api.getEldeLin().unwrapResponse())

    override suspend fun reserveCoinSequence(
        productCode: String,
    ): CoinPurchaseResponse = runCatching {
        // Only billingReserveSeq is kept from the unwrapped purchase response.
        CoinPurchaseResponse(
            billingReserveSeq = api.purchaseCoins(CoinPurchaseRequest(productCode)).unwrapResponse().billingReserveSeq,
        )
    }.getOrElse { error ->
        // Translate known server error codes into domain exceptions
        val apiError = error as? ApiError
        // Any failure from the request or from unwrapping reaches here. An ApiError with code 1002
        // becomes BlackListUserException with the same code and message, and code 8002 becomes
        // RechargeLimitationReachedException. Every other throwable, including ones that are not
        // ApiError, is rethrown unchanged.
        throw when {
            apiError != null && apiError.errorCode == 1002 -> BlackListUserException(apiError.errorCode, apiError.message)
            apiError?.errorCode == 8002 -> RechargeLimitationReachedException()
            else -> error
        }
    }

    /**
     * Nothing is requested until the flow is collected. Each collection makes one getCoinCount
     * call and emits one AccountCoinData built from the total, cost and free counts, and unwrap
     * failures reach the collector.
     */
    override fun getAccountCoinData(): Flow<AccountCoinData> =
        flow { emit(api.getCoinCount()) }.map {
            it.unwrapResponse().run { AccountCoinData(totalCount, costCount, freeCount) }
        }
}
