/*
 * Gives a RecyclerView row built from a thumbnail-and-text binding, with the binding's root as the
 * item view and the binding kept for reaching child views.
 */
package com.gardarix.yonder.feature.home.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.home.databinding.ThumbnailTextBindingBase;

public final class HomeItemViewHolder extends RecyclerView.ViewHolder {
    public final ThumbnailTextBindingBase binding;

    public HomeItemViewHolder(ThumbnailTextBindingBase binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
