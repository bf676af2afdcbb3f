/*
 * Pairs a title's name with a usable count; a null titleInfo gives an empty name rather than
 * failing.
 */
package com.gardarix.yonder.feature.account.freepasshistory

import app.titledetail.TitleDetailInfo
import title.usable.TitleNameWithUsableCount

internal suspend fun mapToTitleNameWithUsableCount(titleInfo: TitleDetailInfo?, usableCount: Int): TitleNameWithUsableCount {
    val titleName = titleInfo?.name.orEmpty()
    return TitleNameWithUsableCount(titleName, usableCount)
}
