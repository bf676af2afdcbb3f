/*
 * Builds the general purchase-complete params: a coin_type entry plus the entries coinTierParams
 * derives from the coin tier.
 */
package com.gardarix.yonder.feature.account.eldelin

import app.eldelin.CoinPurchasePipeData
import com.gardarix.yonder.feature.common.analytics.coinTierParams

internal class EldeLinPurchaseCompleteParams(
        private val data: CoinPurchasePipeData,
) : () -> Map<String, Any> {
    override fun invoke(): Map<String, Any> {
        return buildMap {
            // For example, isSpecialCoin false gives coin_type "Coin", and true gives
            // "SpecialPack".
            put("coin_type", if (data.isSpecialCoin) "SpecialPack" else "Coin")
            // Added after coin_type, so any key coinTierParams also returns replaces the earlier
            // value.
            putAll(coinTierParams(data.coinTier))
        }
    }
}
