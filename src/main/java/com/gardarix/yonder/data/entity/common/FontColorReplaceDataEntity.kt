/*
 * Serializable text holding a required plainText, an optional template, and an optional map of
 * String keys to styled items.
 */
package com.gardarix.yonder.data.entity.common

import kotlinx.serialization.Serializable

@Serializable
data class FontColorReplaceDataEntity(
    val value: Map<String, FontColorReplaceDataItemEntity>?,
    val template: String?,
    val plainText: String,
)
