/*
 * Shows a checkbox footer row whose list item is its checked state, and reports checked changes
 * through onToggle. The checkbox listener is a ToggleListener of kind 0 that calls back into this
 * adapter's onToggle. Tapping the promo text flips the checkbox, which fires that same listener.
 */
package app.coin.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.gardarix.yonder.feature.common.databinding.DataBindingViewHolder
import com.gardarix.yonder.feature.common.view.rv.DiffItemCallback
import app.databinding.CheckBoxTextBinding

class PagingFooterAdapter(val onToggle: (Boolean) -> Unit) :
    ListAdapter<Boolean, DataBindingViewHolder<CheckBoxTextBinding>>(DiffItemCallback()) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DataBindingViewHolder<CheckBoxTextBinding> {
        val inflater = LayoutInflater.from(parent.context)

        val binding =
            CheckBoxTextBinding.inflate(inflater, parent, false)

        return DataBindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: DataBindingViewHolder<CheckBoxTextBinding>, position: Int) {
        with(holder.binding) {
            // runCatching turns a position the list can't serve into an unchecked box instead of
            // an exception.
            val isChecked = runCatching { getItem(position) }.getOrDefault(false)

            checkBox.isChecked = isChecked

            // Handle the toggle
            checkBox.setOnCheckedChangeListener(ToggleListener(this@PagingFooterAdapter, 0))

            // The text acts as a larger tap target for the checkbox, toggling it from its current
            // state.
            promoText.setOnClickListener {
                val isCurrentlyChecked = checkBox.isChecked

                if (getItem(holder.absoluteAdapterPosition) != null) {
                    checkBox.isChecked = !isCurrentlyChecked
                }
            }
        }
    }
}
