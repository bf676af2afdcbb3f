/*
 * Declares the coin shop's data: the package on sale, reserving a purchase for a product code, and
 * the account's coins.
 */
package repository

import app.account.model.AccountCoinData
import app.eldelin.CoinPurchaseResponse
import app.eldelin.EldeLinPackage
import kotlinx.coroutines.flow.Flow

interface CoinShopRepository {
    suspend fun getEldeLinPackage(): EldeLinPackage
    suspend fun reserveCoinSequence(productCode: String): CoinPurchaseResponse
    fun getAccountCoinData(): Flow<AccountCoinData>
}
