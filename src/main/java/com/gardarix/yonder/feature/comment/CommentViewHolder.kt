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

    /**
     * Shows the comment and wires its buttons: the counts send a like or a dislike (the answer
     * says whether it was set or cancelled), the delete button of one's own comment and the more
     * button of another's call back with this row's position.
     */
    fun onBind(item: Comment) {
        binding.setCommentItem(item)
        binding.executePendingBindings()
        binding.likeCountView.setOnClickListener {
            onVoteClick(CommentVoteStatus.SYMPATHY, item, absoluteAdapterPosition)
        }
        binding.dislikeCountView.setOnClickListener {
            onVoteClick(CommentVoteStatus.ANTIPATHY, item, absoluteAdapterPosition)
        }
        binding.logonUserButton.setOnClickListener { onDeleteClick(item.commentNo, absoluteAdapterPosition) }
        binding.otherUserButton.setOnClickListener { showMoreActions(this, item, it) }
    }

    companion object {
        const val VIEW_TYPE = 0

        // Shows every CommentMoreAction in a popup anchored at the end of the clicked view.
        @JvmStatic
        fun showMoreActions(holder: CommentViewHolder, comment: Comment, moreActionsButton: View) {
            // Labels come from toString of each enum constant, in declaration order.
            val actions = CommentMoreAction.values().map { it.toString() }.toList()
            PopupMenuDialog.show(
                moreActionsButton.context,
                moreActionsButton,
                0x800005,
                items = actions,
                itemClickListener = { dialog, item ->
                    dialog.dismiss()
                    holder.onMoreActionClick(comment, CommentMoreAction.values()[actions.indexOf(item)])
                }
            )
        }
    }
}
