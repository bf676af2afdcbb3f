package comment

/**
 * Groups three nullable values: a comment, its CommentCount and a parent comment.
 */
data class CommentDeleteResult(
    val comment: Comment?,
    val count: CommentCount?,
    val parent: Comment?
)
