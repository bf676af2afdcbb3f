package com.cymenix.android.epubreader.internal.data.model.vo

import kotlinx.serialization.Serializable

/**
 * Data of the page's "callback" event: whether the last bridge call succeeded and, if not, the
 * page's error message.
 */
@Serializable
internal data class BridgeCallbackDataVO(
    val success: Boolean,
    val error: String? = null,
)
