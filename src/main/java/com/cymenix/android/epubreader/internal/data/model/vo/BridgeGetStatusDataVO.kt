/*
 * Serializable status payload holding one nullable flag about the last page.
 */
package com.cymenix.android.epubreader.internal.data.model.vo

import kotlinx.serialization.Serializable

@Serializable
internal data class BridgeGetStatusDataVO(
    val isLastPage: Boolean?,
)
