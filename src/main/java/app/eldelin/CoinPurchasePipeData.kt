/*
 * Carries the state of one coin purchase as a pipeline input: the chosen tier, coin balances,
 * order and any refreshable error.
 */
package app.eldelin

import com.gardarix.yonder.domain.usecase.common.pipeline.PipeInput
import app.error.RefreshableException

/**
 * Only insufficientCoin, orderId and refreshableException are nullable.
 */
data class CoinPurchasePipeData(
    val coinTier: CoinTier,
    val isSpecialCoin: Boolean,
    val totalIssueCount: Int,
    val currentUserCoin: Long,
    val insufficientCoin: Long?,
    val orderId: String?,
    val processPurchase: Boolean,
    val refreshableException: RefreshableException?,
) : PipeInput
