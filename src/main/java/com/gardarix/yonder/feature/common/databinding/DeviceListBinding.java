/*
 * Abstract binding for the device management layout: a title, a RecyclerView and two nested button
 * bindings, fed by a DeviceManagementUiState. bind attaches the binding to an already inflated
 * view instead of inflating one.
 */
package com.gardarix.yonder.feature.common.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import com.gardarix.yonder.feature.common.device.DeviceManagementUiState;

public abstract class DeviceListBinding extends ViewDataBinding {
   public static final int VARIABLE_NONE;
   public final NetworkErrorBindingBase leftButton;
   public DeviceManagementUiState deviceListState;
   public final RecyclerView recyclerView;
   public final NetworkErrorBindingBase rightButton;
   public final MaterialTextView titleText;

   static {
      VARIABLE_NONE = 0;
   }

   public DeviceListBinding(Object bindingComponent, View root, NetworkErrorBindingBase leftButton, NetworkErrorBindingBase rightButton, MaterialTextView titleText, RecyclerView recyclerView) {
      // Two local observable fields are reserved for this layout, unlike the bindings here that
      // reserve none.
      super(bindingComponent, root, 2);
      this.leftButton = leftButton;
      this.rightButton = rightButton;
      this.titleText = titleText;
      this.recyclerView = recyclerView;
   }

   public abstract void setDeviceListState(DeviceManagementUiState deviceListState);

   public static DeviceListBinding bind(View view) {
      // Uses the default binding component and checks the view against the
      // device_management_fragment layout; the result is cast to this type.
      return (DeviceListBinding) ViewDataBinding.bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, com.gardarix.yonder.feature.common.R.layout.device_management_fragment);
   }
}
