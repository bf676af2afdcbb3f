package com.gardarix.yonder.feature.comment

import androidx.recyclerview.widget.DiffUtil
import comment.Comment

/**
 * Compares comments so the paging adapter can compute list differences.
 */
class CommentDiffCallback : DiffUtil.ItemCallback<Comment>() {

    /**
     * Identity is commentNo alone, so an edited comment with the same number counts as the same
     * row and is checked again by areContentsTheSame.
     */
    override fun areItemsTheSame(oldItem: Comment, newItem: Comment) = oldItem.commentNo == newItem.commentNo

    /**
     * This relies on Comment equality comparing field values; any change in a compared field
     * rebinds the row.
     */
    override fun areContentsTheSame(oldItem: Comment, newItem: Comment) = oldItem == newItem
}
