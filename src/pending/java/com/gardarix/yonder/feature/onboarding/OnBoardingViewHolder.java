package com.gardarix.yonder.feature.onboarding;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import databinding.ChipGroupBinding;

/**
 * Holds the chip group binding; the item view is its root.
 */
public final class OnBoardingViewHolder extends RecyclerView.ViewHolder {
  public final ChipGroupBinding binding;

  public OnBoardingViewHolder(
    @NonNull ChipGroupBinding binding
  ) {
    super(binding.getRoot());
    this.binding = binding;
  }
}
