/*
 * Shows paged comments in a RecyclerView using two holder layouts. getItemViewType turns each item
 * into a CommentType and then into an integer code. onCreateViewHolder picks a holder from that
 * code, and onBindViewHolder fills only the interactive holders. The three constructor callbacks
 * go unchanged into every interactive holder, so vote, delete and more-action taps reach the
 * caller.
 */
package com.gardarix.yonder.feature.comment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding2.CommentItemBinding
import viewbinding.CommentItemLayoutBinding
import comment.Comment
import com.gardarix.yonder.domain.model.comment.CommentType
import com.gardarix.yonder.domain.model.comment.CommentVoteStatus
import com.gardarix.yonder.feature.comment.model.CommentMoreAction

/**
 * An adapter for displaying comment list.
 */
class CommentAdapter(
    val onVoteClick: (CommentVoteStatus, Comment, Int) -> Unit,
    val onDeleteClick: (Long, Int) -> Unit,
    val onMoreActionClick: (Comment, CommentMoreAction) -> Unit,
) : PagingDataAdapter<Comment, RecyclerView.ViewHolder>(CommentDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        // 1000 and 2000 are regular and top comments; any other view type is a deleted or blinded one.
        return when (viewType) {
            1000, 2000 -> CommentViewHolder(
                CommentItemBinding.inflate(layoutInflater, parent, false),
                onVoteClick,
                onDeleteClick,
                onMoreActionClick,
            )
            else -> CommentItemViewHolder(
                CommentItemLayoutBinding.inflate(layoutInflater, parent, false),
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Deleted or blinded rows are never bound by this method.
        if (holder is CommentViewHolder) {
            val item = getItem(position)
            // A null item is skipped, so the holder's views stay as they were.
            if (item != null) {
                holder.onBind(item)
            }
        }
    }

    /**
     * Deletion is checked before best, so a comment with deleted = true and best = true becomes
     * DELETED_BLIND and then 3000.
     */
    override fun getItemViewType(position: Int): Int {
        // An unloaded position has a null item, so run is skipped, null reaches let and the row
        // gets 3000.
        return getItem(position)?.run {
            when {
                deleted == true -> CommentType.DELETED_BLIND
                best -> CommentType.TOP_COMMENT
                else -> CommentType.COMMENT
            }
        }.let {
            when (it) {
                CommentType.COMMENT -> 1000
                CommentType.TOP_COMMENT -> 2000
                else -> 3000
            }
        }
    }
}
