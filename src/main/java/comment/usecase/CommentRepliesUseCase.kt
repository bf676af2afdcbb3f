/*
 * Deletes a comment through the repository's deleteComment call and returns its flow of
 * CommentDeleteResult unchanged. The comment is identified by title id and comment number, plus an
 * optional episode id. The user argument is not used.
 */
package comment.usecase

import auth.model.AuthUser
import com.gardarix.yonder.data.repository.comment.CommentRepositoryImpl
import com.gardarix.yonder.domain.core.FlowUseCase
import comment.CommentDeleteResult
import repository.CommentRepository
import kotlinx.coroutines.flow.Flow

class CommentRepliesUseCase(
    repository: CommentRepositoryImpl,
) : FlowUseCase<CommentRepliesUseCase.Params, CommentDeleteResult>() {

    private val repository: CommentRepository = repository

    override fun executeFlow(
        user: AuthUser,
        parameters: Params,
    ) : Flow<CommentDeleteResult> {
        // Named arguments keep the three ids in their proper slots, since all of them are
        // Long-typed and could be swapped silently by position.
        return repository.deleteComment(
            titleId = parameters.titleId,
            commentNo = parameters.commentNo,
            episodeId = parameters.episodeId,
        )
    }

    data class Params(
        val titleId: Long,
        val commentNo: Long,
        val episodeId: Long?,
    )
}
