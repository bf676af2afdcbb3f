/*
 * Binds a web view toolbar with back, refresh and share buttons to a WebViewViewModel and a click
 * handler. The back and share buttons are enabled from the view model's back-enabled and
 * next-enabled state flows, observed as local fields 0 and 1, and their clicks call onMoveStep(-1)
 * and onMoveStep(1) through two PositionClickListeners; the refresh button gets the external
 * handler. Dirty bits: 1 back flow, 2 next flow, 4 handler, 8 view model, 16 full rebind, and
 * executeBindings takes and clears them under the lock and updates only the affected views.
 */
package com.gardarix.yonder.feature.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import binding.BindingTags;
import app.click.PositionClickListener;

import com.gardarix.yonder.feature.common.R;
import com.gardarix.yonder.feature.common.webview.WebViewViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;


public final class WebViewLayoutBinding extends WebViewToolbarBinding implements PositionClickListener.Callback {
   public static final SparseIntArray VIEW_IDS = new SparseIntArray();
   public final PositionClickListener backClickListener;
   public final PositionClickListener forwardClickListener;
   public long mDirtyFlags = -1L;

   static {
      // Slots 4 and 5 are found by id; slots 1 to 3 are the buttons and slot 0 the root.
      VIEW_IDS.put(R.id.toolbar_layout, 4);
      VIEW_IDS.put(R.id.space, 5);
   }

   public WebViewLayoutBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, VIEW_IDS));
   }

   private WebViewLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Slot 2 is the back button, slot 1 refresh and slot 3 share.
      super(bindingComponent, root, (AppCompatImageButton) bindings[2], (AppCompatImageButton) bindings[1], (AppCompatImageButton) bindings[3]);
      Space space = (Space) bindings[5];
      ConstraintLayout toolbarLayout = (ConstraintLayout) bindings[4];

      this.backButton.setTag(null);
      this.refreshButton.setTag(null);
      ((ConstraintLayout) bindings[0]).setTag(null);
      this.shareButton.setTag(null);
      root.setTag(BindingTags.dataBinding, this);
      // Index 1 means step back and index 2 step forward in onPositionClicked; the forward
      // listener is attached to the share button.
      this.backClickListener = new PositionClickListener(this, 1);
      this.forwardClickListener = new PositionClickListener(this, 2);
      this.invalidateAll();
   }

   /**
    * Handles changes of the next-enabled flow: field id 0 sets dirty bit 2 and reports a change,
    * and any other id is ignored.
    */
   public final boolean onChangeViewModelFlag(int fieldId) {
      if (fieldId != 0) {
         return false;
      } else {
         synchronized(this) {
            this.mDirtyFlags |= 2L;
            return true;
         }
      }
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
         this.mDirtyFlags = 16L;
      }

      requestRebind();
   }

   // Local field 0 tracks the back-enabled flow, local field 1 the next-enabled flow.
   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      boolean changed = false;
      switch (localFieldId) {
         case 0:
            MutableStateFlow backEnabledFlow = (MutableStateFlow) object;
            // Only field id 0 counts as a value change; it sets bit 1 so the next bind rereads the
            // back flag.
            if (fieldId == 0) {
               synchronized(this) {
                  this.mDirtyFlags |= 1L;
                  changed = true;
               }
            }
            return changed;
         case 1:
            MutableStateFlow nextEnabledFlow = (MutableStateFlow) object;
            return onChangeViewModelFlag(fieldId);
         default:
            return false;
      }
   }

   @Override
   public final boolean setVariable(int variableId, Object variable) {
      return false;
   }

   @Override
   public final void executeBindings() {
      View.OnClickListener handler;
      WebViewViewModel viewModel;
      long dirty;
      synchronized(this) {
         dirty = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      handler = this.clickHandler;
      viewModel = this.viewModel;

      // Mask 0x14 is handler bit 4 or full-rebind bit 16.
      long handlerDirty = dirty & 0x14L;
      boolean backEnabled = false;
      boolean nextEnabled = false;

      // Mask 0x1b covers bits 1, 2, 8 and 16, any change that can affect either enabled flag. E.g.
      // setViewModel leaves dirty 8, which hits both 0x19 and 0x1a, so both flows are
      // re-registered and read.
      if ((0x1bL & dirty) != 0L) {
         if ((dirty & 0x19L) != 0L) {
            MutableStateFlow<Boolean> backEnabledFlow = viewModel != null ? viewModel.getBackEnabled() : null;
            // Registers the flow as local field 0, replacing any earlier registration, so its
            // emissions come back through onFieldChange with that id.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, backEnabledFlow);
            // A missing view model, flow or value unboxes to false, so the button is disabled.
            backEnabled = ViewDataBinding.safeUnbox(backEnabledFlow != null ? (Boolean) backEnabledFlow.getValue() : null);
         }

         if ((dirty & 0x1aL) != 0L) {
            MutableStateFlow<Boolean> nextEnabledFlow = viewModel != null ? viewModel.getNextEnabled() : null;
            ViewDataBindingKtx.updateStateFlowRegistration(this, 1, nextEnabledFlow);
            nextEnabled = ViewDataBinding.safeUnbox(nextEnabledFlow != null ? (Boolean) nextEnabledFlow.getValue() : null);
         }
      }

      if ((0x19L & dirty) != 0L) {
         this.backButton.setEnabled(backEnabled);
      }
      // The position listeners are fixed objects, so they are attached only on a full rebind.
      if ((dirty & 0x10L) != 0L) {
         this.backButton.setOnClickListener(this.backClickListener);
         this.shareButton.setOnClickListener(this.forwardClickListener);
      }
      if (handlerDirty != 0L) {
         this.refreshButton.setOnClickListener(handler);
      }
      if ((0x1aL & dirty) != 0L) {
         this.shareButton.setEnabled(nextEnabled);
      }
   }

   @Override
   public final void onPositionClicked(int index) {
      // Reads viewModel at click time; index 1 steps back by one and index 2 forward by one, while
      // any other index or a null view model does nothing.
      boolean canMoveBack = false;
      boolean canMoveForward = false;
      WebViewViewModel viewModel;
      if (index != 1) {
         if (index == 2) {
            viewModel = this.viewModel;
            if (viewModel != null) {
               canMoveForward = true;
            }

            if (canMoveForward) {
               viewModel.onMoveStep(1);
            }
         }
      } else {
         viewModel = this.viewModel;
         if (viewModel != null) {
            canMoveBack = true;
         }

         if (canMoveBack) {
            viewModel.onMoveStep(-1);
         }
      }
   }

   @Override
   public final void setClickHandler(View.OnClickListener clickHandler) {
      this.clickHandler = clickHandler;
      synchronized(this) {
         this.mDirtyFlags |= 4L;
      }

      // 54 is the property id announced for the handler; bit 4 makes the next bind reattach the
      // refresh listener.
      this.notifyPropertyChanged(54);
      this.requestRebind();
   }

   @Override
   public final void setViewModel(WebViewViewModel viewModel) {
      this.viewModel = viewModel;
      synchronized(this) {
         this.mDirtyFlags |= 8L;
      }

      // 74 is the property id announced for the view model; bit 8 makes the next bind re-register
      // and reread both flows.
      this.notifyPropertyChanged(74);
      this.requestRebind();
   }
}
