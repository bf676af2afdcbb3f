package comment

/** The graph's name for the use case that runs the comment count of a title or episode. */
typealias CommentUseCase = comment.usecase.CommentCountUseCase
