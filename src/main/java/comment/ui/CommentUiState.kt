/*
 * Holds comment list state: a total count that may be null, the chosen filter, and the layout
 * state.
 */
package comment.ui

import com.gardarix.yonder.domain.comment.model.CommentFilter
import com.gardarix.yonder.feature.common.view.ViewState

data class CommentUiState(
    val totalCommentCount: Int?,
    val selectedFilter: CommentFilter,
    val layoutState: ViewState
)
