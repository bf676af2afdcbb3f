package com.gardarix.yonder.feature.common.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.gardarix.yonder.feature.common.uistate.BenefitState;

/**
 * Badge binding with three image views driven by one BenefitState.
 */
public abstract class BadgeImageBinding extends ViewDataBinding {
   public static final int VARIABLE_NONE;
   public BenefitState badgeState;
   public final ImageView primaryImage;
   public final ImageView secondaryImage;
   public final ImageView tertiaryImage;

   static {
      VARIABLE_NONE = 0;
   }

   public BadgeImageBinding(Object bindingComponent, View root, ImageView primaryImage, ImageView secondaryImage, ImageView tertiaryImage) {
      // No observable fields; changes come only through setBadgeState.
      super(bindingComponent, root, 0);
      this.primaryImage = primaryImage;
      this.secondaryImage = secondaryImage;
      this.tertiaryImage = tertiaryImage;
   }

   public abstract void setBadgeState(BenefitState badgeState);
}
