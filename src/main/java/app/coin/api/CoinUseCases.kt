/*
 * Declares suspending coin operations; the product and history fetches report their outcome as a
 * DialogResult of Unit.
 */
package app.coin.api

import com.gardarix.yonder.domain.usecase.common.DialogResult

interface CoinUseCases {
    suspend fun refreshBalance()
    suspend fun restorePurchases()
    suspend fun fetchProducts(): DialogResult<Unit>
    suspend fun fetchHistory(): DialogResult<Unit>
}
