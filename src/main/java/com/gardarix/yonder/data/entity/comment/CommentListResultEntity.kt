/*
 * Serializable shapes of the comment server's answers. Every field has a default, so each answer
 * decodes with only the fields it carries, and the absent ones become null, zero or empty.
 */
package com.gardarix.yonder.data.entity.comment

import kotlinx.serialization.Serializable

/** A comment server answer: a page of comments (or the one posted), their count and paging. */
@Serializable
data class CommentListResultEntity(
    val parent: CommentEntity? = null,
    val commentList: List<CommentEntity>? = null,
    val bestCommentList: List<CommentEntity>? = null,
    val comment: CommentEntity? = null,
    val count: CommentCountEntity? = null,
    val pageModel: PageNoModelEntity? = null,
    val morePage: MorePageEntity? = null,
)

/**
 * pageNo decodes to 0 when the server leaves it out.
 */
@Serializable
data class PageNoModelEntity(
    val pageNo: Int = 0,
)

/** The comment numbers around a page: earlier items exist while start > prev, later ones while end < next. */
@Serializable
data class MorePageEntity(
    val prev: String = "",
    val next: String = "",
    val start: String = "",
    val end: String = "",
)

/** The answer to a vote: its status and the comment with the new counts. */
@Serializable
data class CommentVoteResultEntity(
    val status: String? = null,
    val comment: CommentEntity? = null,
)
