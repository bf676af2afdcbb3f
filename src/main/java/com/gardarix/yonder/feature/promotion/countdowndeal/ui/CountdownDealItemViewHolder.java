/*
 * Holds one countdown deal list row and keeps its binding, so code that fills the row can reach
 * its views without looking them up again.
 */
package com.gardarix.yonder.feature.promotion.countdowndeal.ui;

import androidx.recyclerview.widget.RecyclerView;

import databinding.CountdownDealListItemBinding;

public final class CountdownDealItemViewHolder extends RecyclerView.ViewHolder {
    public final CountdownDealListItemBinding binding;

    public CountdownDealItemViewHolder(CountdownDealListItemBinding countdownDealListItemBinding) {
        super(countdownDealListItemBinding.getRoot());
        this.binding = countdownDealListItemBinding;
    }
}
