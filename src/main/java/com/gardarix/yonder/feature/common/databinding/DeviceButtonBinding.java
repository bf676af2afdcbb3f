/*
 * Abstract binding for a layout with one action button driven by a DeviceFooterUiState, which
 * subclasses apply in setDeviceInfo.
 */
package com.gardarix.yonder.feature.common.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import com.gardarix.yonder.feature.common.device.DeviceFooterUiState;

public abstract class DeviceButtonBinding extends ViewDataBinding {
   public static final int VARIABLE_NONE;
   public final MaterialButton actionButton;
   public DeviceFooterUiState deviceInfo;

   static {
      VARIABLE_NONE = 0;
   }

   public DeviceButtonBinding(Object bindingComponent, View root, MaterialButton actionButton) {
      // No observable local fields are registered; changes arrive only through setDeviceInfo.
      super(bindingComponent, root, 0);
      this.actionButton = actionButton;
   }

   public abstract void setDeviceInfo(DeviceFooterUiState deviceInfo);
}
