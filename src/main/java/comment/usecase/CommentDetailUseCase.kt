/*
 * Sends a title id and a comment number to the repository's reportComment call and returns that
 * flow unchanged. The class carries RequiresLogin, and the user argument is not read.
 */
package comment.usecase

import auth.model.AuthUser
import auth.model.RequiresLogin
import com.gardarix.yonder.data.repository.comment.CommentRepositoryImpl
import com.gardarix.yonder.domain.core.FlowUseCase
import comment.CommentEmptyResult
import repository.CommentRepository
import kotlinx.coroutines.flow.Flow

@RequiresLogin
class CommentDetailUseCase(
    repository: CommentRepositoryImpl
) : FlowUseCase<CommentDetailUseCase.Params, CommentEmptyResult>() {

    private val repository: CommentRepository = repository

    override fun executeFlow(
        user: AuthUser,
        parameters: Params
    ): Flow<CommentEmptyResult> {
        return repository.reportComment(parameters.titleId, parameters.commentNo)
    }

    /**
     * Both ids are required. Unlike the episode-scoped params in the other use cases, there is no
     * episode id, because reportComment is given only these two.
     */
    data class Params(
        val titleId: Long,
        val commentNo: Long,
    )
}
