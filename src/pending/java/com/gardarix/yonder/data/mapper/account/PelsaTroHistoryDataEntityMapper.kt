package com.gardarix.yonder.data.mapper.account

import androidx.paging.PagingData
import androidx.paging.map
import com.gardarix.yonder.data.entity.account.freepasshistory.PelsaTroHistoryDataEntity
import com.gardarix.yonder.data.mapper.Mapper
import pelsatro.PelsaTroHistory

/**
 * Maps paged free pass history entities to domain models.
 */
class PelsaTroHistoryDataEntityMapper :
    Mapper<PagingData<PelsaTroHistoryDataEntity>, PagingData<PelsaTroHistory>> {

    /**
     * Copies every field one to one with no defaults or parsing, so status and dates keep whatever
     * form the entity holds; any validation has to happen before this point.
     */
    override fun map(source: PagingData<PelsaTroHistoryDataEntity>): PagingData<PelsaTroHistory> =
        source.map { dataEntity ->
            PelsaTroHistory(
                pelsaTroNo = dataEntity.pelsaTroNo,
                purchasedAt = dataEntity.purchasedAt,
                amount = dataEntity.amount,
                usedAt = dataEntity.usedAt,
                expiredAt = dataEntity.expiredAt,
                status = dataEntity.status,
            )
        }
}
