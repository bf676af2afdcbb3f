/*
 * Immutable value describing a saved bookmark, highlight or memo, located by its cfi string.
 */
package com.cymenix.android.epubreader.external.model

data class EPubReaderScrap(
    val type: Type,
    val text: String?,
    val cfi: String,
    val cfiType: CfiType?,
    val cfiDescText: String?,
    val nbooksUri: String?,
    val tocIndex: Int?,
) {
    enum class Type { BOOKMARK, HIGHLIGHT, MEMO }
    enum class CfiType { TEXT, IMAGE }

    /**
     * The hand-written toString lists every constructor field in declaration order, printing nulls
     * as null.
     */
    override fun toString(): String = "EPubReaderScrap(" +
        "type=$type, " +
        "text=$text, " +
        "cfi=$cfi, " +
        "cfiType=$cfiType, " +
        "cfiDescText=$cfiDescText, " +
        "nbooksUri=$nbooksUri, " +
        "tocIndex=$tocIndex" +
        ")"
}
