/*
 * Suspending contract that resolves a code string into a CoinState.
 */
package repository

import app.coins.CoinState

interface RedeemRepository {
    suspend fun getRedeemData(code: String): CoinState
}
