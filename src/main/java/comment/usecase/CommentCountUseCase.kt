/*
 * Asks the repository for the comment count of a title, optionally narrowed to one episode, and
 * returns the repository's flow unchanged. The user argument is accepted but never read.
 */
package comment.usecase

import auth.model.AuthUser
import com.gardarix.yonder.data.repository.comment.CommentRepositoryImpl
import com.gardarix.yonder.domain.core.FlowUseCase
import comment.CommentCount
import repository.CommentRepository
import kotlinx.coroutines.flow.Flow

class CommentCountUseCase(
    repository: CommentRepositoryImpl
) : FlowUseCase<CommentCountUseCase.CommentCountParams, CommentCount>() {

    /**
     * Keeps the constructor's implementation under the CommentRepository type, so calls here go
     * only through that type's members.
     */
    private val repository: CommentRepository = repository

    override fun executeFlow(
        user: AuthUser,
        parameters: CommentCountParams
    ): Flow<CommentCount> {
        return repository.getCommentCount(
            titleId = parameters.titleId,
            episodeId = parameters.episodeId
        )
    }

    /**
     * A null episodeId is passed through to the repository as is.
     */
    data class CommentCountParams(
        val titleId: Long,
        val episodeId: Long?
    )
}
