package comment

/**
 * Bundles a comment list with an optional parent, a single comment, counts and paging data, each
 * defaulting to null.
 */
data class CommentListResult(
    val parent: Comment? = null,

    val commentList: List<Comment>? = null,

    val comment: Comment? = null,

    val count: CommentCount? = null,

    val pageModel: PageNoModel? = null,
    val morePage: MorePage? = null
)
