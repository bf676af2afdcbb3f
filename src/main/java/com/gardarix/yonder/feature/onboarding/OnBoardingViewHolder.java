/*
 * Holds a chip group binding for one RecyclerView row: the binding's root view serves as the item
 * view, and the binding itself is kept in a field for later access.
 */
package com.gardarix.yonder.feature.onboarding;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.onboarding.databinding.ChipGroupBindingBase;

public final class OnBoardingViewHolder extends RecyclerView.ViewHolder {
  public final ChipGroupBindingBase binding;

  public OnBoardingViewHolder(
    @NonNull ChipGroupBindingBase binding
  ) {
    super(binding.getRoot());
    this.binding = binding;
  }
}
