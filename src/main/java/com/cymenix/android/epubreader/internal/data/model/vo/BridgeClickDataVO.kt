/*
 * Decoded from the page's click event JSON into one of three areas; an area name other than these
 * makes decoding fail.
 */
package com.cymenix.android.epubreader.internal.data.model.vo

import kotlinx.serialization.Serializable

/**
 * Data of the page's "click" event: which third of the page was tapped.
 */
@Serializable
internal data class BridgeClickDataVO(
    val area: Area,
) {
    /**
     * Matched by name during decoding.
     */
    @Serializable
    enum class Area {
        LEFT,
        CENTER,
        RIGHT,
    }
}
