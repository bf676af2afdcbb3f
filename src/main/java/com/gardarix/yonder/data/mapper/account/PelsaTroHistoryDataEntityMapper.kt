package com.gardarix.yonder.data.mapper.account

import androidx.paging.PagingData
import androidx.paging.map
import com.gardarix.yonder.data.entity.account.freepasshistory.PelsaTroHistoryDataEntity
import com.gardarix.yonder.data.mapper.Mapper
import pelsatro.model.PelsaTroHistoryData as PelsaTroHistory

/**
 * Maps paged free pass history entities to domain models.
 */
class PelsaTroHistoryDataEntityMapper :
    Mapper<PagingData<PelsaTroHistoryDataEntity>, PagingData<PelsaTroHistory>> {

    /**
     * Copies every field one to one with no defaults or parsing, so dates keep whatever form the
     * entity holds; any validation has to happen before this point.
     */
    override fun map(source: PagingData<PelsaTroHistoryDataEntity>): PagingData<PelsaTroHistory> =
        source.map { dataEntity ->
            PelsaTroHistory(
                issueDate = dataEntity.issueDate,
                titleName = dataEntity.titleName,
                expireDate = dataEntity.expireDate,
                passName = dataEntity.voucherName,
                issueCount = dataEntity.issueCount,
                usableCount = dataEntity.usableCount,
            )
        }
}
