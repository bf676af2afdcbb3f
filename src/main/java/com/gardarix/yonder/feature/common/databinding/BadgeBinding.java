/*
 * Binds one BenefitState to three image views: the promotion badge image, the state badge image
 * and a category thumbnail, plus a fixed corner radius. setBadgeState stores the state and sets
 * dirty bit 1, and invalidateAll sets bit 2. executeBindings takes and clears the bits under the
 * lock, redraws the images when bit 1 or 2 is set, and applies the radius only on bit 2.
 * setVariable accepts no id, so the state is set only through setBadgeState.
 */
package com.gardarix.yonder.feature.common.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.BindingTags;
import app.model.Thumbnail;

import com.gardarix.yonder.feature.common.DimenRes;
import com.gardarix.yonder.feature.common.uistate.BenefitState;
import com.gardarix.yonder.feature.common.uistate.PromotionBadge;
import com.gardarix.yonder.feature.common.uistate.StateBadge;

public final class BadgeBinding extends BadgeImageBinding {
   /**
    * Dirty bits: 1 means badgeState changed, 2 means a full rebind; all bits start set, and the
    * constructor replaces them with 2.
    */
   public long mDirtyFlags = -1L;

   public BadgeBinding(DataBindingComponent bindingComponent, View root) {
      // Four slots are mapped from the layout: the root constraint layout at index 0 and the three
      // images at 1 to 3.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
   }

   private BadgeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Slot order differs from the parameter order: primary is slot 2, secondary slot 3, tertiary
      // slot 1.
      super(bindingComponent, root, (ImageView) bindings[2], (ImageView) bindings[3], (ImageView) bindings[1]);

      ((ConstraintLayout) bindings[0]).setTag(null);
      this.primaryImage.setTag(null);
      this.secondaryImage.setTag(null);
      this.tertiaryImage.setTag(null);
      root.setTag(BindingTags.dataBinding, this);
      // Marks a full rebind so the first executeBindings draws the images and sets the corner
      // radius.
      this.invalidateAll();
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if (this.mDirtyFlags != 0L) {
            return true;
         }
      }

      return false;
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         this.mDirtyFlags = 2L;
      }

      requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public final boolean setVariable(int variableId, Object variable) {
      return false;
   }

   @Override
   public final void executeBindings() {
      long dirty;
      synchronized(this) {
         dirty = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      BenefitState badgeState = this.badgeState;

      // Mask 3 is bit 1 or 2, so either a new state or a full rebind redraws the images; e.g.
      // dirty 2 gives 2 & 3 = 2, which is nonzero.
      long stateDirty = dirty & 3L;
      int promotionBadgeResId = 0;
      StateBadge stateBadge = null;
      Thumbnail category;
      int stateBadgeResId;

      if (stateDirty != 0L) {
         PromotionBadge promotionBadge;
         if (badgeState != null) {
            stateBadge = badgeState.getStateBadge();
            category = badgeState.getCategory();
            promotionBadge = badgeState.getPromotionBadge();
         } else {
            promotionBadge = null;
            category = null;
         }

         // A missing state or badge leaves resource id 0, and a missing state leaves the category
         // null; these values are still pushed to the views.
         stateBadgeResId = stateBadge != null ? stateBadge.getResId() : 0;

         if (promotionBadge != null) {
            promotionBadgeResId = promotionBadge.getResId();
         }
      } else {
         category = null;
         stateBadgeResId = 0;
      }

      if (stateDirty != 0L) {
         ImageViewBindingAdapters.setImageResource(this.primaryImage, promotionBadgeResId);
         ImageViewBindingAdapters.setImageResource(this.secondaryImage, stateBadgeResId);
         ImageViewBindingAdapters.loadImageFromItem(this.tertiaryImage, category);
      }

      // The radius is read from resources only on a full rebind, since it does not depend on the
      // badge state.
      if ((dirty & 2L) != 0L) {

        View tertiaryImage = this.tertiaryImage;
        ViewBindingAdapters.setCornerRadius(tertiaryImage, tertiaryImage.getResources().getDimension(DimenRes.home_round_image_radius));
      }
   }

   @Override
   public final void setBadgeState(BenefitState badgeState) {
      this.badgeState = badgeState;
      synchronized(this) {
         this.mDirtyFlags |= 1L;
      }

      // 49 is the property id announced for the badge-state change.
      this.notifyPropertyChanged(49);
      this.requestRebind();
   }
}
