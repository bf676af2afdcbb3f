/*
 * Binds paged subscribed titles to rows and wires either the alarm toggle or the selection check,
 * depending on the item's subclass. DiffCallback compares items by title id and by content, and
 * each bind applies the row's binding immediately.
 */
package libraryadapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.library.binding.LibraryItemBinding
import com.gardarix.yonder.feature.library.LibraryLayouts
import subscription.SubscribedEditItem

/**
 * Pages subscribed titles into item_subscribed_item rows. A row tap goes to the item's onClick
 * (through the binding); the alarm button of an [SubscribedEditItem.Alarm] row turns the alarm
 * off when it is on and on when it is off; a [SubscribedEditItem.Selectable] row shows its check.
 */
class SubscribedEditAdapter : PagingDataAdapter<SubscribedEditItem, SubscribedEditAdapter.ViewHolder>(DiffCallback) {
    class ViewHolder(val binding: LibraryItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(
        DataBindingUtil.inflate(LayoutInflater.from(parent.context), LibraryLayouts.item_subscribed_item, parent, false),
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position) ?: return
        holder.binding.setItem(item)
        when (item) {
            is SubscribedEditItem.Alarm -> holder.binding.checkButton.setOnClickListener {
                if (item.isAlarmOn) item.onAlarmOff(item) else item.onAlarmOn(item)
            }
            is SubscribedEditItem.Selectable -> holder.binding.imageView.isActivated = item.isSelected(item.title.id)
        }
        /**
         * Applies the bound values now, before the row is measured.
         */
        holder.binding.executePendingBindings()
    }

    private object DiffCallback : DiffUtil.ItemCallback<SubscribedEditItem>() {
        /**
         * Items with the same title id count as the same row across pages.
         */
        override fun areItemsTheSame(oldItem: SubscribedEditItem, newItem: SubscribedEditItem) =
            oldItem.title.id == newItem.title.id

        /**
         * A change of title data, alarm flag or subclass redraws the row. For example, a new item
         * with isAlarmOn true compares unequal to the old one with false.
         */
        override fun areContentsTheSame(oldItem: SubscribedEditItem, newItem: SubscribedEditItem) =
            oldItem.title == newItem.title && oldItem.isAlarmOn == newItem.isAlarmOn && oldItem.javaClass == newItem.javaClass
    }
}
