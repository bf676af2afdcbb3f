/*
 * Holds one scrap entry, typed as bookmark, highlight or memo, with its CFI anchor, text and
 * optional extras, as a kotlinx-serializable value.
 */
package com.cymenix.android.epubreader.internal.data.model.vo

import kotlinx.serialization.Serializable

@Serializable
internal data class BridgeUpdateScrapDataVO(
    val type: Type,
    val cfiInfo: CfiInfo,
    val text: String,
    val descText: String?,
    val nbooksUri: String?,
    val nbooksUriDescText: String?,
    val tocIndex: Int?,
) {
    @Serializable
    internal data class CfiInfo(
        val cfi: String,
        val type: String?,
    )
    @Serializable
    internal enum class Type {
        BOOKMARK,
        HIGHLIGHT,
        MEMO,
    }
}
