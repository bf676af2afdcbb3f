/*
 * Shows a single count in the gift box header, and each bound Int is turned into the label text.
 */
package com.gardarix.yonder.feature.rewards.giftbox.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import bindings.GiftBoxHeaderBinding
import com.gardarix.yonder.feature.common.databinding.DataBindingViewHolder

class GiftBoxHeaderAdapter : ListAdapter<Int, RecyclerView.ViewHolder>(IntItemDiffCallback()) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as DataBindingViewHolder<*>
        val binding = viewHolder.binding as GiftBoxHeaderBinding
        val item = getItem(position)

        // Counts are capped for display: 42 gives "42", 999 gives "999", 1000 gives "999+".
        // Negative values are shown as they are.
        binding.setCount(
            when {
                item <= 999 -> item.toString()
                else -> "999+"
            }
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = GiftBoxHeaderBinding.inflate(layoutInflater, parent, false)

        return DataBindingViewHolder(binding)
    }
}
