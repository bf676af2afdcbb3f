/*
 * Serializable record of one comment: identifiers, reply nesting, text, author, timestamps and
 * reaction counts and flags.
 */
package com.gardarix.yonder.data.entity.comment

import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding needs every key unless the Json configuration relaxes this;
 * only ticket, categoryId, userName, maskedUserId and deleted may be null.
 */
@Serializable
data class CommentEntity(
    val ticket: String?,
    val objectId: String,
    val categoryId: String?,
    val replyLevel: Int,
    val commentNo: Long,
    val parentCommentNo: Long,
    val replyCount: Int,
    val contents: String,
    val userName: String?,
    val maskedUserId: String?,
    val regTime: String,
    val modTime: String,
    val mine: Boolean,
    val best: Boolean,
    val deleted: Boolean?,
    val sympathyCount: Int,
    val antipathyCount: Int,
    val sympathy: Boolean,
    val antipathy: Boolean,
)
