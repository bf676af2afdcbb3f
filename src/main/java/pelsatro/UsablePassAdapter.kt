/*
 * Shows a list of Boolean items, each as a checkbox whose checked state is that item. User changes
 * go through a CheckedChangeListener of type 0, which calls the onToggle callback given at
 * construction. The row's text view gets a ClickListener built from 1, this adapter and the
 * holder.
 */
package pelsatro

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import app.databinding.UsablePassBinding
import com.gardarix.yonder.feature.account.AccountLayoutIds
import com.gardarix.yonder.feature.common.databinding.DataBindingViewHolder
import com.gardarix.yonder.feature.common.view.rv.DiffItemCallback
import ui.adapter.binding.MultiClickListener as ClickListener

class UsablePassAdapter(val onToggle: (Boolean) -> Unit) :
    ListAdapter<Boolean, DataBindingViewHolder<UsablePassBinding>>(DiffItemCallback()) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): DataBindingViewHolder<UsablePassBinding> =
        DataBindingViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                AccountLayoutIds.item_usable_pass_check_box,
                parent,
                false,
            ),
        )

    override fun onBindViewHolder(
        holder: DataBindingViewHolder<UsablePassBinding>,
        position: Int,
    ) {
        with(holder.binding) {
            with(checkBox) {
                // The checked state comes straight from the item at this position.
                isChecked = getItem(position)
                // A new listener is attached on every bind. It does not know the position and
                // passes only the new checked value to onToggle.
                setOnCheckedChangeListener(CheckedChangeListener(this@UsablePassAdapter, 0))
            }

            // The holder is passed along so that the click handler can act on this row.
            ClickListener(1, this@UsablePassAdapter, holder).apply {
                textView.setOnClickListener(this)
            }
        }
    }
}
