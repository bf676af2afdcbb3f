/*
 * Binds a PromotionMissionStatusUiState to a title and styled subtitle, an external click listener
 * to the image, and the whole row to the state's see-event callback. Setters store the value, set
 * a dirty bit (1 for the state, 2 for the handler; 4 is a full rebind) and request a rebind;
 * executeBindings takes and clears the bits under the lock and touches only the views whose bits
 * are set. A row click reaches onPositionClicked through the PositionClickListener made in the
 * constructor.
 */
package com.gardarix.yonder.feature.common.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapter;
import binding.BindingTags;
import app.click.PositionClickListener;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import com.gardarix.yonder.feature.common.uistate.FontColorReplaceDataUiState;
import com.gardarix.yonder.feature.common.uistate.PromotionMissionStatusUiState;

public final class ShapeImageTextClickBinding extends ShapeImageTextBinding implements PositionClickListener.Callback {
   public final PositionClickListener rootClickListener;
   public final ConstraintLayout rootLayout;
   public long mDirtyFlags = -1L;

   public ShapeImageTextClickBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
   }

   private ShapeImageTextClickBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Slot 3 is the image, slot 1 the title and slot 2 the subtitle; slot 0 is the root layout.
      super(bindingComponent, root, (ShapeableImageView) bindings[3], (MaterialTextView) bindings[1], (MaterialTextView) bindings[2]);

      this.image.setTag(null);
      this.titleView.setTag(null);
      this.rootLayout = (ConstraintLayout) bindings[0];
      this.rootLayout.setTag(null);
      this.subtitleView.setTag(null);
      root.setTag(BindingTags.dataBinding, this);
      // Position 1 identifies the root click; onPositionClicked ignores the index because this is
      // the only position listener.
      this.rootClickListener = new PositionClickListener(this, 1);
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
         this.mDirtyFlags = 4L;
      }

      requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public final void executeBindings() {
      long dl;
      synchronized(this) {
         dl = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }
      String titleView;
      FontColorReplaceDataUiState subtitleView;
      PromotionMissionStatusUiState uiState = this.uiState;
      View.OnClickListener clickHandler = this.clickHandler;
      long flag5 = dl & 5L;
      // Mask 5 means state changed or full rebind; with no state, the title and subtitle are set
      // to null rather than skipped.
      if (flag5 != 0L && uiState != null) {
         titleView = uiState.getHeader();
         subtitleView = uiState.getMessageContent();
      } else {
         titleView = null;
         subtitleView = null;
      }

      // Mask 6 means handler changed or full rebind, so a new handler replaces the image listener
      // even when the state is unchanged; a null handler is passed through as is.
      if ((dl & 6L) != 0L) {
         this.image.setOnClickListener(clickHandler);
      }

      if (flag5 != 0L) {
         TextBindingAdapter.setText(this.titleView, titleView);
         TextViewBindingAdapters.setStyledText(this.subtitleView, subtitleView);
      }
      // The root listener never changes, so it is attached only on a full rebind, which the
      // constructor triggers.
      if ((dl & 4L) != 0L) {
         this.rootLayout.setOnClickListener(this.rootClickListener);
      }
   }

   @Override
   public final boolean setVariable(int variableId, Object variable) {
      // Id 73 sets the UI state and id 54 the click handler; any other id is not declared here.
      if (73 == variableId) {
         setUiState((PromotionMissionStatusUiState) variable);
      } else if (54 == variableId) {
         setClickHandler((View.OnClickListener) variable);
      } else {
         return false;
      }
      return true;
   }

   @Override
   public final void onPositionClicked(int index) {
      boolean hasUiState = false;
      PromotionMissionStatusUiState uiState = this.uiState;
      if (uiState != null) {
         hasUiState = true;
      }

      if (hasUiState) {
         Function0<Unit> onSeeEvent = uiState.getOnSeeEvent();
         if (onSeeEvent != null) {
            Unit result = onSeeEvent.invoke();
         }
      }
   }

   @Override
   public final void setClickHandler(View.OnClickListener clickHandler) {
      this.clickHandler = clickHandler;
      synchronized(this) {
         // Bit 2 marks only the handler, so the next bind reattaches the image listener without
         // touching the text.
         this.mDirtyFlags |= 2L;
      }

      this.notifyPropertyChanged(54);
      this.requestRebind();
   }

   @Override
   public final void setUiState(PromotionMissionStatusUiState uiState) {
      this.uiState = uiState;
      synchronized(this) {
         this.mDirtyFlags |= 1L;
      }
      this.notifyPropertyChanged(73);
      this.requestRebind();
   }
}
