/*
 * Lists devices as DeviceUiState rows and lets DeviceItemDiffCallback compute list changes. A
 * confirm-button tap is reported through onItemClick by the row's deviceSeq.
 */
package com.gardarix.yonder.feature.common.device

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.gardarix.yonder.feature.common.R
import com.gardarix.yonder.feature.common.databinding.DeviceStateBinding

class DeviceListAdapter(val onItemClick: (deviceSeq: Int) -> Unit) :
    ListAdapter<DeviceUiState, RecyclerView.ViewHolder>(DeviceItemDiffCallback()) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = (holder as DeviceViewHolder).binding
        binding.setDeviceState(getItem(position))
        // Reattached on every bind. The click reads the binding's current deviceState rather than
        // the item fetched here, and does nothing if that state is null.
        binding.confirmButton.setOnClickListener { binding.deviceState?.let { onItemClick(it.deviceSeq) } }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        DeviceViewHolder(
            DataBindingUtil.inflate<DeviceStateBinding>(LayoutInflater.from(parent.context), R.layout.device_list_item, parent, false),
        )
}
