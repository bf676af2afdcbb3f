/*
 * Renders gift box items through data binding and sends row clicks and "get tickets" clicks to the
 * two callbacks given at construction. The holder comes from onCreateViewHolder, and
 * onBindViewHolder fills it for each position. A button that is not yet attached gets its click
 * through ButtonAttachStateListener, which sets the throttled click once the button is attached.
 */
package com.gardarix.yonder.feature.rewards.giftbox.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.unlock.GiftBoxItemBinding
import com.gardarix.yonder.feature.common.databinding.DataBindingViewHolder
import com.gardarix.yonder.feature.common.extension.onThrottleClicked
import giftbox.GiftBoxItem
import app.model.Title

class GiftBoxAdapter(val onItemClick: (Title) -> Unit, val onGetTicketsClick: (Title) -> Unit) :
    ListAdapter<GiftBoxItem, RecyclerView.ViewHolder>(ItemDiffCallback()) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds only because onCreateViewHolder always builds a DataBindingViewHolder
        // around a GiftBoxItemBinding.
        val viewHolder = holder as DataBindingViewHolder<*>

        getItem(position)?.let { item ->
            (viewHolder.binding as GiftBoxItemBinding).also { binding ->
                binding.setItem(item)

                // setOnClickListener replaces the earlier listener, so a recycled row reports only
                // its current item's title.
                binding.root.setOnClickListener {
                    onItemClick(item.title)
                }

                // If the button is attached, the click is set now; otherwise it waits for the
                // attach event.
                if (ViewCompat.isAttachedToWindow(binding.button)) {
                    binding.button.onThrottleClicked {
                        onGetTicketsClick(item.title)
                    }
                } else {
                    binding.button.addOnAttachStateChangeListener(
                        ButtonAttachStateListener(binding.button, this, item)
                    )
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = GiftBoxItemBinding.inflate(layoutInflater, parent, false)

        return DataBindingViewHolder(binding)
    }

    /**
     * Items count as the same only when they are fully equal. Contents count as unchanged when
     * their title ids match.
     */
    class ItemDiffCallback : DiffUtil.ItemCallback<GiftBoxItem>() {

        override fun areItemsTheSame(oldItem: GiftBoxItem, newItem: GiftBoxItem): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: GiftBoxItem, newItem: GiftBoxItem): Boolean {
            return oldItem.title.id == newItem.title.id
        }
    }
}
