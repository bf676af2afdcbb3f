package comment

/**
 * Result of a request whose answer carries no data (reporting a comment).
 */
class CommentEmptyResult
