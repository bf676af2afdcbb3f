/*
 * Builds the click params map, labelling the coin type SpecialPack when the flag is set and Coin
 * otherwise.
 */
package com.gardarix.yonder.feature.account.eldelin

import app.eldelin.CoinTier
import com.gardarix.yonder.feature.common.analytics.coinTierParams

internal class CoinTierClickEventParams(
    private val specialCoin: Boolean,
    private val coinTier: CoinTier,
) : Function0<Map<String, Any>> {
    override fun invoke(): Map<String, Any> = buildMap {
        put("coin_type", if (specialCoin) "SpecialPack" else "Coin")
        // The tier params are added after the label, so a coin_type key among them would replace
        // it.
        putAll(coinTier.coinTierParams())
    }
}
