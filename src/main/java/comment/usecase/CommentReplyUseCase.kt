/*
 * Posts a comment by handing the whole ReplyParams object to the repository's postComment and
 * returning its flow of CommentListResult. Which fields are read is up to postComment.
 */
package comment.usecase

import auth.model.AuthUser
import com.gardarix.yonder.data.repository.comment.CommentRepositoryImpl
import com.gardarix.yonder.domain.core.FlowUseCase
import comment.CommentListResult
import repository.CommentRepository
import kotlinx.coroutines.flow.Flow

class CommentReplyUseCase(
    repository: CommentRepositoryImpl,
) : FlowUseCase<CommentReplyUseCase.ReplyParams, CommentListResult>() {

    private val repository: CommentRepository = repository

    /**
     * parentCommentNo, page and pageSize default to null, so a caller can build params from
     * titleId, episodeId and contents alone.
     */
    data class ReplyParams(
        val titleId: Long,
        val episodeId: Long?,
        val parentCommentNo: Long? = null,
        val contents: String,
        val page: Int? = null,
        val pageSize: Int? = null,
    )

    override fun executeFlow(
        user: AuthUser,
        parameters: ReplyParams,
    ): Flow<CommentListResult> {
        return repository.postComment(parameters)
    }
}
