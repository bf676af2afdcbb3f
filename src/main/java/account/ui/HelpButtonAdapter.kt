/*
 * Shows exactly one row holding the help button and forwards its clicks to the callback, with no
 * data bound.
 */
package account.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ConstraintLayoutBinding
import com.gardarix.yonder.feature.account.AccountLayoutIds
import com.gardarix.yonder.feature.account.ViewIds
import com.gardarix.yonder.feature.common.databinding.DataBindingViewHolder

/**
 * The single help button row below the account menu.
 */
class HelpButtonAdapter(
    private val onButtonClick: () -> Unit,
) : RecyclerView.Adapter<DataBindingViewHolder<ConstraintLayoutBinding>>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder<ConstraintLayoutBinding> =
        DataBindingViewHolder(
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), AccountLayoutIds.item_help_button, parent, false),
        )

    override fun onBindViewHolder(holder: DataBindingViewHolder<ConstraintLayoutBinding>, position: Int) {
        // The listener goes on the help_button view found inside the row, not on the row root, so
        // taps elsewhere in the row do nothing. The lookup runs on every bind, and the layout must
        // hold that id.
        holder.binding.root.findViewById<View>(ViewIds.help_button).setOnClickListener { onButtonClick() }
    }

    override fun getItemCount(): Int = 1
}
