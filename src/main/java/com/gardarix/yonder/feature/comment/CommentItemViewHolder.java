/*
 * Wraps a comment item's view binding as a RecyclerView holder, using the binding root as the item
 * view.
 */
package com.gardarix.yonder.feature.comment;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import viewbinding.CommentItemLayoutBinding;

public final class CommentItemViewHolder extends RecyclerView.ViewHolder {

    public CommentItemViewHolder(CommentItemLayoutBinding binding) {
        // The cast requires the binding root to be a ConstraintLayout; any other root throws
        // ClassCastException.
        super((ConstraintLayout) binding.root);
    }
}
