/*
 * Builds paged comment data for a title, optionally limited to one episode, in a suspend call
 * rather than a flow. The repository returns a CommentPagingDataResult that carries both the
 * paging flow and a count StateFlow. The filter and an optional earlier list result are forwarded
 * with the call.
 */
package comment.usecase

import auth.model.AuthUser
import com.gardarix.yonder.data.repository.comment.CommentRepositoryImpl
import com.gardarix.yonder.domain.comment.model.CommentFilter
import com.gardarix.yonder.domain.core.SuspendableUseCase
import comment.CommentListResult
import repository.CommentRepository

class CommentPostUseCase(
    repository: CommentRepositoryImpl,
) : SuspendableUseCase<CommentPostUseCase.PostParams, CommentPagingDataResult>() {

    private val repository: CommentRepository = repository

    override suspend fun execute(
        user: AuthUser,
        parameters: PostParams,
    ): CommentPagingDataResult {
        return repository.getCommentListPagingData(
            titleId = parameters.titleId,
            episodeId = parameters.episodeId,
            commentFilter = parameters.commentFilter,
            initialResult = parameters.commentPostResult,
        )
    }

    /**
     * commentPostResult may be null. It reaches the repository unchanged as initialResult.
     */
    data class PostParams(
        val titleId: Long,
        val episodeId: Long?,
        val commentFilter: CommentFilter,
        val commentPostResult: CommentListResult?,
    )
}
