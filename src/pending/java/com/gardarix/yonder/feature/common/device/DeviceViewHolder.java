package com.gardarix.yonder.feature.common.device;

import androidx.recyclerview.widget.RecyclerView;

import com.gardarix.yonder.feature.common.databinding.DeviceStateBinding;

/**
 * Holds the view binding for one device row so the adapter can reach its views without lookups.
 */
public final class DeviceViewHolder extends RecyclerView.ViewHolder {
    public final DeviceStateBinding binding;

    public DeviceViewHolder(DeviceStateBinding deviceStateBinding) {
        super(deviceStateBinding.getRoot());
        this.binding = deviceStateBinding;
    }
}
