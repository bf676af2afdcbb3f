package com.cymenix.android.epubreader.internal.data.model.vo

import kotlinx.serialization.Serializable

/**
 * A wrapper for data from the JavaScript bridge.
 *
 * @param position The position of the note.
 * @param type The type of the note.
 * @param cfiInfo The CFI information of the note.
 * @param nbooksUri The N-Books URI of the note.
 * @param text The text of the note.
 * @param descText The description of the note.
 * @param nbooksUriText The text of the N-Books URI of the note.
 * @param progress The progress of the note.
 * @param tocName The name of the table of contents.
 */
@Serializable
internal data class BridgeGetScrapDataVO(
    val position: String?,
    val type: Type,
    val cfiInfo: CfiInfo,
    val nbooksUri: String?,
    val text: String,
    val descText: String?,
    val nbooksUriText: String?,
    val progress: Float,
    val tocName: String,
) {
    /**
     * Category of the note.
     *
     * @property BOOKMARK The bookmark type.
     * @property HIGHLIGHT The highlight type.
     * @property MEMO The memo type.
     */
    @Serializable
    enum class Type {
        /**
         * With kotlinx.serialization, each constant name must match the string the JavaScript
         * bridge sends, so renaming one breaks decoding. A value outside these three makes
         * decoding of the whole VO fail instead of yielding null.
         */
        BOOKMARK,
        /**
         * Highlights sit between bookmarks and memos, but nothing here relies on declaration
         * order, since decoding goes by name.
         */
        HIGHLIGHT,
        MEMO,
    }

    /**
     * A description of the CFI information of the note from the JavaScript bridge.
     *
     * @param cfi The CFI information for a specified range.
     * @param type The type of scrap in range.
     */
    @Serializable
    data class CfiInfo(
        val cfi: String,
        val type: String? = null,
    )
}
