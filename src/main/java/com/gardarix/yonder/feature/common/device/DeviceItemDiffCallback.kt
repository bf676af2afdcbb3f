package com.gardarix.yonder.feature.common.device

import androidx.recyclerview.widget.DiffUtil

/**
 * Lets the list adapter tell moved or changed devices apart, keyed by device key.
 */
internal class DeviceItemDiffCallback : DiffUtil.ItemCallback<DeviceUiState>() {

    // Same contents: the whole item is equal.
    override fun areContentsTheSame(
        oldItem: DeviceUiState,
        newItem: DeviceUiState
    ): Boolean {
        return oldItem == newItem
    }

    // Same item: the device key is equal.
    override fun areItemsTheSame(
        oldItem: DeviceUiState,
        newItem: DeviceUiState
    ): Boolean {
        // Items with the same key but different fields are treated as a changed row, not a new
        // one.
        return oldItem.deviceKey == newItem.deviceKey
    }
}
