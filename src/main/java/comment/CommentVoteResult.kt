package comment

/**
 * Pairs an optional status string with an optional comment, both defaulting to null.
 */
data class CommentVoteResult(
    val status: String? = null,
    val comment: Comment? = null
)
