/*
 * Handles a click for either a comment row or a list item, as picked by action. 0 sends a sympathy
 * vote with the holder's position read at click time; any other value passes the item state's id
 * to the item holder.
 */
package com.gardarix.yonder.feature.comment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import comment.Comment
import com.gardarix.yonder.domain.model.comment.CommentVoteStatus
import itemlist.ItemViewHolder
import itemstate.ItemUiState

class CommentVoteClickListener(val holder: RecyclerView.ViewHolder, val value: Any, val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val commentHolder = holder as CommentViewHolder
                commentHolder.onVoteClick(CommentVoteStatus.SYMPATHY, value as Comment, commentHolder.absoluteAdapterPosition)
            }
            else -> (holder as ItemViewHolder).onItemClick((value as ItemUiState).id)
        }
    }
}
