package comment

/**
 * Holds four non-null paging strings: prev, next, start and end.
 */
data class MorePage(
    val prev: String,
    val next: String,
    val start: String,
    val end: String,
)
