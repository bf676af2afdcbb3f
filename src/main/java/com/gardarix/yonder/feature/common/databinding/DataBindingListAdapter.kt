/*
 * Generic list adapter that inflates and binds each row with data binding. getItemViewType asks
 * itemLayoutResource for a layout id, onCreateViewHolder inflates that id as the view type, and
 * onBindViewHolder sets the item as binding variable 73 and runs pending bindings at once.
 */
package com.gardarix.yonder.feature.common.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

@Suppress("UNCHECKED_CAST")
class DataBindingListAdapter<T : Any>(
    private val itemLayoutResource: (T) -> Int,
    private val onItemClick: ((T) -> Unit)? = null,
    diffUtilCallback: DiffUtil.ItemCallback<T> = ItemDiffCallback<T>()
) : ListAdapter<T, DataBindingViewHolder<ViewDataBinding>>(diffUtilCallback) {

    override fun onBindViewHolder(holder: DataBindingViewHolder<ViewDataBinding>, position: Int) {

        val binding = holder.binding

        // The click listener looks up the item by the holder's current position at click time.
        onItemClick?.let { listener -> binding.root.setOnClickListener { holder.adapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { listener(getItem(it)) } } }

        // Any exception thrown while setting the variable or executing bindings is caught and
        // ignored.
        runCatching {
            binding.setVariable(73, getItem(position)) // 73: the layouts' item variable
            binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder<ViewDataBinding> {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            viewType,
            parent,
            false
        )
        return DataBindingViewHolder(binding)
    }

    /**
     * The layout id is used as the view type, so items that map to the same layout share recycled
     * holders.
     */
    override fun getItemViewType(position: Int): Int = itemLayoutResource(runCatching { getItem(position) }.getOrNull() as T)
}
