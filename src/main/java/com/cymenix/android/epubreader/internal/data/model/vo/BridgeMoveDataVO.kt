/*
 * Serializable move payload carrying the current cfi, bookmark data, progress, and optional page
 * counts and last-chapter or last-page flags.
 */
package com.cymenix.android.epubreader.internal.data.model.vo

import kotlinx.serialization.Serializable

@Serializable
internal data class BridgeMoveDataVO(
    val cfi: String,
    val bookmarkCfis: List<String>,
    val bookmarks: List<List<CfiInfo>>,
    val nbooksUri: String?,
    val progress: Float,
    val page: Int?,
    val totalPages: Int?,
    val isLastChapter: Boolean?,
    val isLastPage: Boolean?,
) {
    /**
     * One entry in each inner bookmarks list; its type may be null.
     */
    @Serializable
    data class CfiInfo(
        val cfi: String,
        val type: String?,
    )
}
