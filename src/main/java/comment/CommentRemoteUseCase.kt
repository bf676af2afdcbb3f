package comment

/** The graph's name for the use case that runs the comment count of a title or episode. */
typealias CommentRemoteUseCase = comment.usecase.CommentCountUseCase
