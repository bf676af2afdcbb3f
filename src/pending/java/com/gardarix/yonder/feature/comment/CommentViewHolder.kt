package com.gardarix.yonder.feature.comment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import comment.Comment
import com.gardarix.yonder.domain.model.comment.CommentVoteStatus
import com.gardarix.yonder.feature.comment.model.CommentMoreAction
import com.gardarix.yonder.feature.common.dialog.PopupMenuDialog
import app.binding2.CommentItemBinding

/**
 * Binds one comment row; callbacks are supplied by the adapter and receive the comment plus its
 * position.
 */
class CommentViewHolder(
    val binding: CommentItemBinding,
    val onVoteClick: (CommentVoteStatus, Comment, Int) -> Unit,
    val onDeleteClick: (Long, Int) -> Unit,
    val onMoreActionClick: (Comment, CommentMoreAction) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        const val VIEW_TYPE = 0

        // Shows every CommentMoreAction in a popup anchored at the end of the clicked view.
        @JvmStatic
        fun showMoreActions(holder: CommentViewHolder, comment: Comment, view: View) {
            // Labels come from toString of each enum constant, in declaration order.
            val actions = CommentMoreAction.values().map { it.toString() }.toList()
            PopupMenuDialog.show(
                view.context,
                view,
                0x800005,
                items = actions,
                onItemClick = { index: Int ->
                    holder.onMoreActionClick(comment, CommentMoreAction.values()[index])
                }
            )
        }
    }
}
