/*
 * Binds a DeviceFooterUiState to the visibility of one action button in a layout that also holds a
 * divider and two text views. setDeviceInfo stores the state and sets dirty bit 1, and
 * invalidateAll sets bit 2. executeBindings takes and clears the bits under the lock and updates
 * visibility when either bit is set. setVariable accepts no id, so the state comes only through
 * setDeviceInfo.
 */
package com.gardarix.yonder.feature.common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.BindingTags;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import com.gardarix.yonder.feature.common.R;
import com.gardarix.yonder.feature.common.device.DeviceFooterUiState;

public final class YouNeedToKnowBinding extends DeviceButtonBinding {
   public static final SparseIntArray VIEW_IDS = new SparseIntArray();
   public long mDirtyFlags = -1L;

   static {
      // Slots 2 to 4 are found by id so mapBindings can fill all five slots; no binding expression
      // targets them.
      VIEW_IDS.put(R.id.divider, 2);
      VIEW_IDS.put(R.id.you_need_to_know, 3);
      VIEW_IDS.put(R.id.you_need_to_know_description, 4);
   }

   public YouNeedToKnowBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, VIEW_IDS));
   }

   private YouNeedToKnowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Slot 1 is the action button and slot 0 the root layout.
      super(bindingComponent, root, (MaterialButton) bindings[1]);

      View divider = (View) bindings[2];
      MaterialTextView youNeedToKnow = (MaterialTextView) bindings[3];
      MaterialTextView youNeedToKnowDescription = (MaterialTextView) bindings[4];

      ((ConstraintLayout) bindings[0]).setTag(null);
      this.actionButton.setTag(null);
      root.setTag(BindingTags.dataBinding, this);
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

      DeviceFooterUiState info = this.deviceInfo;

      long infoDirty = dirty & 3L;
      // With no state, or when neither bit is set, visibility is false; e.g. after invalidateAll
      // with deviceInfo still null, the button receives false.
      boolean registerButtonVisibility = infoDirty != 0L && info != null ? info.deviceRegisterButtonVisibility : false;

      if (infoDirty != 0L) {
         ViewBindingAdapters.setVisibility(this.actionButton, registerButtonVisibility);
      }
   }

   @Override
   public final void setDeviceInfo(DeviceFooterUiState deviceInfo) {
      this.deviceInfo = deviceInfo;
      synchronized(this) {
         this.mDirtyFlags |= 1L;
      }

      // 20 is the property id announced for the device-info change.
      this.notifyPropertyChanged(20);
      this.requestRebind();
   }
}
