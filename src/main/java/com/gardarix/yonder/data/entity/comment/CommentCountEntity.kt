/*
 * Serializable tally that keeps separate integer counts for comments, replies and the total.
 */
package com.gardarix.yonder.data.entity.comment

import kotlinx.serialization.Serializable

@Serializable
data class CommentCountEntity(
    val comment: Int,
    val total: Int,
    val reply: Int
)
