/*
 * Turns a paged stream of chapter unlock history entities into domain records, converting each
 * item as PagingData delivers it. The two enum fields arrive as strings and are parsed here; every
 * other field passes through unchanged.
 */
package com.gardarix.yonder.data.mapper.account

import androidx.paging.PagingData
import androidx.paging.map
import app.meldenex.ChapterMeldeNexData
import com.gardarix.yonder.data.entity.account.chapterhistory.ChapterMeldeNexDataEntity
import com.gardarix.yonder.data.mapper.Mapper
import com.gardarix.yonder.domain.model.common.PurchaseType
import com.gardarix.yonder.domain.model.common.RightType

/**
 * Maps paged chapter unlock history entities to domain models.
 */
class ChapterMeldeNexDataEntityMapper :
    Mapper<PagingData<ChapterMeldeNexDataEntity>, PagingData<ChapterMeldeNexData>> {

    /**
     * Enum.valueOf matches only the exact constant name and throws on anything else, so
     * runCatching turns an unknown or differently cased string into RightType.NONE or
     * PurchaseType.UNDEFINED instead of failing the page load.
     */
    override fun map(source: PagingData<ChapterMeldeNexDataEntity>): PagingData<ChapterMeldeNexData> =
        source.map { dataEntity ->
            ChapterMeldeNexData(
                titleId = dataEntity.titleId,
                titleName = dataEntity.titleName,
                purchaseDate = dataEntity.purchaseDate,
                rightType = runCatching { RightType.valueOf(dataEntity.rightType) }.getOrDefault(RightType.NONE),
                purchaseType = runCatching { PurchaseType.valueOf(dataEntity.purchaseType) }
                    .getOrDefault(PurchaseType.UNDEFINED),
                episodeNo = dataEntity.episodeNo,
                episodeName = dataEntity.episodeName,
                isCanceled = dataEntity.isCanceled,
                isBundle = dataEntity.isBundle,
                episodeCount = dataEntity.episodeCount,
                purchaseUseCount = dataEntity.purchaseUseCount,
            )
        }
}
