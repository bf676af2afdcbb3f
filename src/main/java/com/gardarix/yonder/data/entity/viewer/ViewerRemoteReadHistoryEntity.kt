/*
 * Serializable record pairing a reading position string with a Long read date; both fields are
 * required.
 */
package com.gardarix.yonder.data.entity.viewer

import kotlinx.serialization.Serializable

@Serializable
data class ViewerRemoteReadHistoryEntity(
    val readCfi: String,
    val readDate: Long,
)
