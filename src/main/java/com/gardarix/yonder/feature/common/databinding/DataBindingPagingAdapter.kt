/*
 * Paging adapter that inflates one fixed layout for every row and binds each loaded item as data
 * binding variable 73. The no-argument constructor uses the popup menu item layout, no click
 * handler and equality-based diffing.
 */
package com.gardarix.yonder.feature.common.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import com.gardarix.yonder.feature.common.R

class DataBindingPagingAdapter<T : Any>(
    private val layoutResource: Int,
    private val onItemClick: ((T) -> Unit)?,
    diffUtilCallback: DiffUtil.ItemCallback<T>
) : PagingDataAdapter<T, DataBindingViewHolder<ViewDataBinding>>(diffUtilCallback) {

    constructor() : this(R.layout.layout_popup_menu_item, null, ItemDiffCallback<T>())

    override fun onBindViewHolder(holder: DataBindingViewHolder<ViewDataBinding>, position: Int) {

        // getItem returns null for placeholders that are not loaded yet, and such rows are left
        // unbound.
        val item = getItem(position) ?: return

        val binding = holder.binding

        // The listener captures the item bound here rather than a position, so a click reports the
        // item shown at bind time.
        onItemClick?.let { listener -> binding.root.setOnClickListener { listener(item) } }

        runCatching {
            binding.setVariable(73, item) // 73: the layouts' item variable
            binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup,viewType: Int): DataBindingViewHolder<ViewDataBinding> {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            layoutResource,
            parent,
            false
        )
        return DataBindingViewHolder(binding)
    }
}
