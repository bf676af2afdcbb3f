/*
 * Serializable record of a bookmark, highlight or memo, carrying optional text, a CFI location, a
 * table-of-contents index and a URI.
 */
package com.cymenix.android.epubreader.internal.data.model.dto

import kotlinx.serialization.Serializable

@Serializable
internal data class BridgeScrapDTO(
    val type: Type,
    val text: String?,
    val cfiInfo: CfiInfo? = null,
    val tocIndex: Int?,
    val nbooksUri: String? = null,
) {

    /**
     * Encoded by constant name, so renaming a constant changes the serialized value.
     */
    enum class Type {
        BOOKMARK,
        HIGHLIGHT,
        MEMO
    }

    @Serializable
    data class CfiInfo(
        val cfi: String,
        val type: String? = null,
    )
}
