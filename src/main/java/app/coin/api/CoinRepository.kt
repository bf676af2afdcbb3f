/*
 * Declares coin operations: synchronous start, stop and reset, plus suspending refresh, session
 * clearing, promotion purchase and token saving.
 */
package app.coin.api

import app.model.AppConfiguration
import app.viewer.benefit.JoinPromotion

interface CoinRepository {
    fun start()
    fun stop()
    fun reset()
    suspend fun refresh()
    suspend fun clearSession()
    suspend fun purchase(promotion: JoinPromotion, config: AppConfiguration)
    suspend fun saveToken(token: String)
}
