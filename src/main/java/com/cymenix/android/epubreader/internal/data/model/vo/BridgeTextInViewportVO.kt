/*
 * Serializable payload pairing viewport text with two integer lists, invasionNodes and
 * escapeNodes; all three are non-null without defaults, so each is required when decoding.
 */
package com.cymenix.android.epubreader.internal.data.model.vo

import kotlinx.serialization.Serializable

@Serializable
data class BridgeTextInViewportVO(
    val text: String,
    val invasionNodes: List<Int>,
    val escapeNodes: List<Int>,
)
