/*
 * Shows a fixed list of menu labels, one bound row each, and reports taps by row position to the
 * caller's callback.
 */
package account.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TextOnlyBinding
import com.gardarix.yonder.feature.account.AccountLayoutIds
import com.gardarix.yonder.feature.common.databinding.DataBindingViewHolder

/**
 * The account screen's menu rows: one label each; a tap hands the row's position on.
 */
class AccountMenuAdapter(
    private val onItemClick: (Int) -> Unit,
    private val menuItems: List<String>,
) : RecyclerView.Adapter<DataBindingViewHolder<TextOnlyBinding>>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder<TextOnlyBinding> =
        DataBindingViewHolder(
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), AccountLayoutIds.item_account_menu, parent, false),
        )

    override fun onBindViewHolder(holder: DataBindingViewHolder<TextOnlyBinding>, position: Int) {
        holder.binding.label.text = menuItems[position]
        // The position is read at tap time rather than captured at bind time, so it stays right if
        // rows move. A tap on a row already removed gives RecyclerView.NO_POSITION (-1), which the
        // callback has to ignore.
        holder.binding.root.setOnClickListener { onItemClick(holder.bindingAdapterPosition) }
    }

    override fun getItemCount(): Int = menuItems.size
}
