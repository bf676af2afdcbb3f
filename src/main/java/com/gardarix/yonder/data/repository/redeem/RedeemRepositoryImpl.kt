/*
 * Turns a redeem code into a CoinState by calling the payment service and unwrapping its response.
 * A successful response becomes a valid state carrying its item count and expiry, and API errors
 * are either folded into an invalid state or passed on to the caller.
 */
package com.gardarix.yonder.data.repository.redeem

import network.api.PaymentApiService
import app.coins.CoinState
import com.gardarix.yonder.data.datasource.common.remote.unwrapResponse
import com.gardarix.yonder.domain.exception.common.ApiError
import repository.RedeemRepository

class RedeemRepositoryImpl(
    private val dataSource: PaymentApiService
) : RedeemRepository {

    override suspend fun getRedeemData(code: String): CoinState {
        // Only ApiError is caught here; any other exception from the call or the unwrapping
        // reaches the caller unchanged.
        return try {
            val redeemResponse = dataSource.joinRedeemCode(code).unwrapResponse()
            CoinState.ValidState(redeemResponse.itemCount, redeemResponse.expireAt)
        } catch (e: ApiError) {
            // ApiError 의 errorCode 가 -1 이면
            // Invalid 상태로 에러 메시지를 String 으로 들고감. 그 외에는 그대로 던짐.
            when (e.errorCode) {
                -1 -> {
                    // A null error message becomes an empty string.
                    CoinState.InvalidState(e.errorMessage ?: "")
                }

                else -> {
                    throw e
                }
            }
        }
    }
}
