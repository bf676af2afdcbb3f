package repository

import account.AccountCoinData
import eldelin.CoinPurchaseResponse
import eldelin.EldeLinPackage
import kotlinx.coroutines.flow.Flow

interface CoinShopRepository {
    suspend fun getEldeLinPackage(): EldeLinPackage
    suspend fun reserveCoinSequence(productCode: String): CoinPurchaseResponse
    fun getAccountCoinData(): Flow<AccountCoinData>
}
