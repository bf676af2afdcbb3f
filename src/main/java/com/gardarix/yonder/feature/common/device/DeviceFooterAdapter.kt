/*
 * Shows exactly one footer row built from device_list_footer. It binds footerState into that row
 * and forwards action-button taps to the onFooterClick lambda, which case 0 of DeviceClickListener
 * also invokes.
 */
package com.gardarix.yonder.feature.common.device

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.gardarix.yonder.feature.common.R
import com.gardarix.yonder.feature.common.databinding.DataBindingViewHolder
import com.gardarix.yonder.feature.common.databinding.DeviceButtonBinding

class DeviceFooterAdapter(
    val onFooterClick: () -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Read only in onBindViewHolder; while it is null, the row keeps whatever deviceInfo it had
     * before.
     */
    var footerState: DeviceFooterUiState? = null

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder comes from onCreateViewHolder below, which only builds
        // DataBindingViewHolder<DeviceButtonBinding>, so the generic type goes unchecked here.
        val binding = (holder as DataBindingViewHolder<DeviceButtonBinding>).binding
        footerState?.let { footer -> binding.deviceInfo = footer }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return DataBindingViewHolder<DeviceButtonBinding>(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.device_list_footer,
                parent,
                false,
            ),
        ).apply {
            // Wired once per holder at creation rather than on each bind.
            binding.actionButton.setOnClickListener { onFooterClick() }
        }
    }

    override fun getItemCount(): Int = 1
}
