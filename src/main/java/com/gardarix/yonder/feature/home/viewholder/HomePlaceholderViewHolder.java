/*
 * Gives a RecyclerView an empty row; the binding only supplies the root view and is not kept.
 */
package com.gardarix.yonder.feature.home.viewholder;

import androidx.recyclerview.widget.RecyclerView;

import app.home.databinding.EmptyBindingBase;

public final class HomePlaceholderViewHolder extends RecyclerView.ViewHolder {

    public HomePlaceholderViewHolder(EmptyBindingBase binding) {
        super(binding.getRoot());
    }
}
