/*
 * These are type aliases only: each left name is the same type as the mapper on its right, so code
 * that takes one accepts the other.
 */
package com.gardarix.yonder.data.mapper.account

/*
 * The component code names the account mappers by these names, in the order the coin shop and
 * history repositories take them; each is the same mapper.
 */
typealias EldeLinMapper = EldeLinPackageEntityMapper
typealias AccountInfoMapper = CoinPurchaseHistoryDataEntityMapper
typealias AccountBalanceMapper = ChapterMeldeNexDataEntityMapper
typealias AccountHistoryMapper = PelsaTroHistoryDataEntityMapper
