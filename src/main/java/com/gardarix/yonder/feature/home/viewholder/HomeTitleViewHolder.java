/*
 * Gives a RecyclerView row built from an image binding, keeping the binding so callers can reach
 * its views.
 */
package com.gardarix.yonder.feature.home.viewholder;

import androidx.recyclerview.widget.RecyclerView;

import app.home.databinding.ImageBinding;

public final class HomeTitleViewHolder extends RecyclerView.ViewHolder {
    public final ImageBinding binding;

    public HomeTitleViewHolder(ImageBinding binding){
        super(binding.getRoot());
        this.binding = binding;
    }
}
