/*
 * Declares comment reading and editing for a title, with episodeId nullable throughout; every call
 * except the list returns a Flow of its result.
 */
package repository

import com.gardarix.yonder.domain.comment.model.CommentFilter
import comment.CommentCount
import comment.CommentDeleteResult
import comment.CommentEmptyResult
import comment.CommentListResult
import comment.CommentVoteResult
import comment.usecase.CommentPagingDataResult
import comment.usecase.CommentReplyUseCase.ReplyParams
import comment.usecase.CommentVoteUseCase.VoteParams
import kotlinx.coroutines.flow.Flow

interface CommentRepository {
    /**
     * initialResult lets the caller pass a CommentListResult it already has, and it may be null.
     */
    fun getCommentListPagingData(titleId: Long, episodeId: Long?, commentFilter: CommentFilter, initialResult: CommentListResult?): CommentPagingDataResult
    fun reportComment(titleId: Long, commentNo: Long): Flow<CommentEmptyResult>
    fun getCommentCount(titleId: Long, episodeId: Long?): Flow<CommentCount>
    /**
     * Posting answers with a CommentListResult rather than only a status.
     */
    fun postComment(params: ReplyParams): Flow<CommentListResult>
    fun voteComment(params: VoteParams): Flow<CommentVoteResult>
    fun deleteComment(titleId: Long, commentNo: Long, episodeId: Long?): Flow<CommentDeleteResult>
}
