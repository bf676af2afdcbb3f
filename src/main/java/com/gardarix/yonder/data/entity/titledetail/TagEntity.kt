/*
 * Serializable tag holding a numeric id and a name that may be null.
 */
package com.gardarix.yonder.data.entity.titledetail

import kotlinx.serialization.Serializable

@Serializable
data class TagEntity(
    val id: Long,
    val name: String?,
)
