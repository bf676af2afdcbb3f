/*
 * Converts paged coin purchase history entities into domain records, one item at a time as
 * PagingData emits them. Only the coin type and the bonus phrase are normalised; the rest is
 * copied as is.
 */
package com.gardarix.yonder.data.mapper.account

import androidx.paging.PagingData
import androidx.paging.map
import coin.CoinPurchaseHistoryData
import com.gardarix.yonder.data.entity.account.coinhistory.CoinPurchaseHistoryDataEntity
import com.gardarix.yonder.data.mapper.Mapper
import com.gardarix.yonder.domain.model.account.coinhistory.CoinType

/**
 * Maps paged coin purchase history entities to domain models.
 */
class CoinPurchaseHistoryDataEntityMapper :
    Mapper<PagingData<CoinPurchaseHistoryDataEntity>, PagingData<CoinPurchaseHistoryData>> {

    /**
     * An unrecognised coinType string makes CoinType.valueOf throw, which runCatching maps to
     * CoinType.UNDEFINED, and a null bonusPhrase becomes an empty string, so the domain record
     * never holds null for that field.
     */
    override fun map(source: PagingData<CoinPurchaseHistoryDataEntity>): PagingData<CoinPurchaseHistoryData> =
        source.map { dataEntity ->
            CoinPurchaseHistoryData(
                purchaseNo = dataEntity.purchaseNo,
                purchasedAt = dataEntity.purchasedAt,
                coinType = runCatching { CoinType.valueOf(dataEntity.coinType) }.getOrDefault(CoinType.UNDEFINED),
                currency = dataEntity.currency,
                price = dataEntity.price,
                totalCount = dataEntity.totalCount,
                expiredAt = dataEntity.expiredAt,
                refundedAt = dataEntity.refundedAt,
                issueCount = dataEntity.issueCount,
                bonusCount = dataEntity.bonusCount,
                units = dataEntity.units,
                bonusPhrase = dataEntity.bonusPhrase ?: "",
                eventName = dataEntity.eventName,
            )
        }
}
