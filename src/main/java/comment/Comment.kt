/*
 * Holds one comment's fields together with vote and deletion state that can be changed in place.
 * Because it is a data class, equals and copy include the var fields, so changing a count changes
 * equality.
 */
package comment

import com.gardarix.yonder.domain.model.comment.TimeAgo

data class Comment(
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
    var deleted: Boolean?,
    var sympathyCount: Int,
    var antipathyCount: Int,
    var sympathy: Boolean,
    var antipathy: Boolean,
    var timeFormat: Pair<TimeAgo, Long?>? = null,
)
