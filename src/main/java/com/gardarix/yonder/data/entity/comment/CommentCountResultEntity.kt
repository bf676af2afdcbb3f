/*
 * Serializable holder for one integer count, with no other fields.
 */
package com.gardarix.yonder.data.entity.comment

import kotlinx.serialization.Serializable

@Serializable
data class CommentCountResultEntity(
    val count: Int
)
