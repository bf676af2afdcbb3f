/*
 * Serializable coin package with a required notice list, plus nullable coin tiers and special
 * tier.
 */
package com.gardarix.yonder.data.entity.account.eldelin

import kotlinx.serialization.Serializable

@Serializable
data class EldeLinPackageEntity(
    val notice: List<NoticeEntity>,
    val coinList: List<CoinTierEntity>?,
    val specialCoin: SpecialCoinTierEntity?
)
