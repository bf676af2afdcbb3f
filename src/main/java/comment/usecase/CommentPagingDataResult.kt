/*
 * Pairs a paging flow of comments with a StateFlow of the comment count, whose value may be null.
 */
package comment.usecase

import androidx.paging.PagingData
import comment.Comment
import comment.CommentCount
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

data class CommentPagingDataResult(
    val pagingData: Flow<PagingData<Comment>>,
    val commentCount: StateFlow<CommentCount?>
)
