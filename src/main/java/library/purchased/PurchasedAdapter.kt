/*
 * Binds paged purchased items to rows and lets the caller react to taps by position. Paging
 * supplies the items, DiffCallback decides which rows change, and onBindViewHolder pushes each
 * item and its selection into the binding.
 */
package library.purchased

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.library.binding.PurchasedItemBinding
import com.gardarix.yonder.feature.library.LibraryLayouts
import com.gardarix.yonder.feature.library.purchased.model.PurchasedItem

/**
 * Pages the purchased titles into item_purchased rows; a tap reports the row's position.
 */
class PurchasedAdapter(
    private val onItemClick: (position: Int) -> Unit,
) : PagingDataAdapter<PurchasedItem, PurchasedAdapter.ViewHolder>(DiffCallback) {
    class ViewHolder(val binding: PurchasedItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DataBindingUtil.inflate<PurchasedItemBinding>(
            LayoutInflater.from(parent.context), LibraryLayouts.item_purchased, parent, false,
        )
        val holder = ViewHolder(binding)
        /**
         * The listener is set once per holder and reads the position at tap time, so a moved row
         * reports its current position. The position can be RecyclerView.NO_POSITION (-1) while
         * the row is being removed.
         */
        binding.root.setOnClickListener { onItemClick(holder.bindingAdapterPosition) }
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A null item is a placeholder for a page that is not yet loaded; the row is left as it
        // was last bound.
        val item = getItem(position) ?: return
        holder.binding.setItem(item)
        // Only a selected Edit item lights the check; every other item clears it, which resets
        // recycled rows.
        holder.binding.checkImage.isActivated = item is PurchasedItem.Edit && item.isSelected
        // Applies the binding now, so the row is drawn with this item rather than a frame later.
        holder.binding.executePendingBindings()
    }

    private object DiffCallback : DiffUtil.ItemCallback<PurchasedItem>() {
        /**
         * Rows are matched by id across pages.
         */
        override fun areItemsTheSame(oldItem: PurchasedItem, newItem: PurchasedItem) = oldItem.id == newItem.id

        /**
         * A row redraws when its state changes or when the item becomes another subclass, such as
         * Edit.
         */
        override fun areContentsTheSame(oldItem: PurchasedItem, newItem: PurchasedItem) =
            oldItem.itemState == newItem.itemState && oldItem.javaClass == newItem.javaClass
    }
}
