/*
 * Holds one serializable selection-change payload: two state flags plus a nullable CFI, nbooksUri,
 * text, rectangle list and overlapped scrap entries, so a decoder can leave any of these unset.
 */
package com.cymenix.android.epubreader.internal.data.model.vo

import kotlinx.serialization.Serializable

@Serializable
internal data class BridgeSelectionChangeVO(
    val isActive: Boolean,
    val isMoving: Boolean,
    val cfi: String?,
    val nbooksUri: String?,
    val text: String?,
    val rects: List<Rect>?,
    val overlapped: List<BridgeUpdateScrapDataVO>?,
) {
    /**
     * Four Float edges of one selection rectangle, serialized as a nested object.
     */
    @Serializable
    data class Rect(
        val top: Float,
        val left: Float,
        val right: Float,
        val bottom: Float,
    )
}
