/*
 * Holds a single URL string as a kotlinx-serializable value object.
 */
package com.cymenix.android.epubreader.internal.data.model.vo

import kotlinx.serialization.Serializable

@Serializable
internal data class BridgeExternalLinkDataVO(
    val url: String,
)
