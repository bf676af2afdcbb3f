/*
 * Serializable holder of three optional fields; each one absent from decoded input becomes null.
 */
package com.gardarix.yonder.data.entity.comment

import kotlinx.serialization.Serializable

@Serializable
data class CommentDeleteResultEntity(
    val comment: CommentEntity? = null,
    val count: CommentCountEntity? = null,
    val parent: CommentEntity? = null,
)
