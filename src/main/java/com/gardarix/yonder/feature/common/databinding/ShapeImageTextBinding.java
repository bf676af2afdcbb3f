/*
 * Abstract binding for a rounded image with a title and subtitle, driven by a
 * PromotionMissionStatusUiState and a click listener for the image. Subclasses set both through
 * setUiState and setClickHandler and apply them in their bind pass.
 */
package com.gardarix.yonder.feature.common.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import com.gardarix.yonder.feature.common.uistate.PromotionMissionStatusUiState;

public abstract class ShapeImageTextBinding extends ViewDataBinding {
   public View.OnClickListener clickHandler;
   public final ShapeableImageView image;
   public PromotionMissionStatusUiState uiState;
   public final MaterialTextView subtitleView;
   public final MaterialTextView titleView;

   public ShapeImageTextBinding(Object bindingComponent, View root, ShapeableImageView image, MaterialTextView titleView, MaterialTextView subtitleView) {
      // No observable local fields; the UI state and click handler are plain values.
      super(bindingComponent, root, 0);
      this.image = image;
      this.titleView = titleView;
      this.subtitleView = subtitleView;
   }

   public abstract void setClickHandler(View.OnClickListener clickHandler);

   public abstract void setUiState(PromotionMissionStatusUiState uiState);
}
