/*
 * Gives a RecyclerView row built from a recent-open-item binding, with the binding's root as the
 * item view and the binding kept for reaching child views.
 */
package com.gardarix.yonder.feature.home.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.home.databinding.RecentOpenItemBindingBase;

public final class HomeSectionViewHolder extends RecyclerView.ViewHolder{

    public final RecentOpenItemBindingBase binding;

    public HomeSectionViewHolder(RecentOpenItemBindingBase binding){
        super(binding.getRoot());
        this.binding = binding;
    }
}
