/*
 * Holds a header row for the countdown deal list, keeping only the binding's root view and not the
 * binding itself.
 */
package com.gardarix.yonder.feature.promotion.countdowndeal.ui;

import androidx.recyclerview.widget.RecyclerView;

import databinding.EmptyBaseBinding;

public final class CountdownDealHeaderViewHolder extends RecyclerView.ViewHolder {
    public CountdownDealHeaderViewHolder(EmptyBaseBinding emptyBaseBinding) {
        super(emptyBaseBinding.getRoot());
    }
}
