package comment

/** The graph's name for the use case that runs the vote on a comment. */
typealias CommentActionUseCase = comment.usecase.CommentVoteUseCase
