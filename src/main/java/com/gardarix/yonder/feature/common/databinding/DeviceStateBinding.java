/*
 * Abstract binding for a layout with a message text and a confirm button, both driven by a
 * DeviceUiState that subclasses apply in setDeviceState.
 */
package com.gardarix.yonder.feature.common.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import com.gardarix.yonder.feature.common.device.DeviceUiState;

public abstract class DeviceStateBinding extends ViewDataBinding {
   public static final int VARIABLE_NONE;
   public final MaterialButton confirmButton;
   public DeviceUiState deviceState;
   public final TextView messageText;

   static {
      VARIABLE_NONE = 0;
   }

   public DeviceStateBinding(Object bindingComponent, View root, MaterialButton confirmButton, TextView messageText) {
      // No observable local fields; the state is applied only when setDeviceState is called.
      super(bindingComponent, root, 0);
      this.confirmButton = confirmButton;
      this.messageText = messageText;
   }

   public abstract void setDeviceState(DeviceUiState deviceState);
}
