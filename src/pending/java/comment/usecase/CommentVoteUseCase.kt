package comment.usecase

import auth.model.AuthUser
import auth.model.RequiresLogin
import com.gardarix.yonder.data.repository.comment.CommentRepositoryImpl
import com.gardarix.yonder.domain.core.FlowUseCase
import repository.CommentRepository
import kotlinx.coroutines.flow.Flow

/**
 * Marked RequiresLogin, and the whole Params object is passed to voteComment.
 */
@RequiresLogin
class CommentVoteUseCase(
    repository: CommentRepositoryImpl,
) : FlowUseCase<CommentVoteUseCase.Params, Unit>() {

    private val repository: CommentRepository = repository

    override fun executeFlow(
        user: AuthUser,
        parameters: Params,
    ): Flow<Unit> {
        return repository.voteComment(parameters)
    }

    /**
     * voteStatus is a plain String that is passed on without any check of its value here.
     */
    data class Params(
        val titleId: Long,
        val voteStatus: String,
        val commentNo: Long,
    )
}
