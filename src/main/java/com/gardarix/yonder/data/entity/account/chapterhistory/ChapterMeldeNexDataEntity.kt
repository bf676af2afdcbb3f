/*
 * Serializable immutable record of title, purchase and episode fields. When the input omits
 * episodeName, it defaults to empty; episodeNo, episodeCount and voucherName may be null.
 */
package com.gardarix.yonder.data.entity.account.chapterhistory

import kotlinx.serialization.Serializable

@Serializable
data class ChapterMeldeNexDataEntity(
    val titleId: Long,
    val titleName: String,
    val purchaseDate: Long,
    val rightType: String,
    val purchaseType: String,
    val episodeNo: String?,
    val episodeName: String = "",
    val isCanceled: Boolean,
    val isBundle: Boolean,
    val episodeCount: Int?,
    val voucherName: String?,
    val purchaseUseCount: Int,
)
