/*
 * Serializable item with a required data string and optional fontColor, fontWeight and hyperlink
 * strings.
 */
package com.gardarix.yonder.data.entity.common

import kotlinx.serialization.Serializable

@Serializable
data class FontColorReplaceDataItemEntity(
    val data: String,
    val fontColor: String?,
    val fontWeight: String?,
    val hyperlink: String?
)
