/*
 * Sends a vote on one comment to the repository and returns the resulting flow of
 * CommentVoteResult without mapping it. The user argument is not read.
 */
package comment.usecase

import auth.model.AuthUser
import auth.model.RequiresLogin
import com.gardarix.yonder.data.repository.comment.CommentRepositoryImpl
import com.gardarix.yonder.domain.core.FlowUseCase
import comment.CommentVoteResult
import repository.CommentRepository
import kotlinx.coroutines.flow.Flow

/**
 * Marked RequiresLogin, and the whole VoteParams object is passed to voteComment.
 */
@RequiresLogin
class CommentVoteUseCase(
    repository: CommentRepositoryImpl,
) : FlowUseCase<CommentVoteUseCase.VoteParams, CommentVoteResult>() {

    private val repository: CommentRepository = repository

    override fun executeFlow(
        user: AuthUser,
        parameters: VoteParams,
    ): Flow<CommentVoteResult> {
        return repository.voteComment(parameters)
    }

    /**
     * voteStatus is a free-form String with no check here, so any value reaches voteComment as
     * given.
     */
    data class VoteParams(
        val titleId: Long,
        val voteStatus: String,
        val commentNo: Long,
    )
}
