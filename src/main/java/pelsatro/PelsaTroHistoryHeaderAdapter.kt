/*
 * Lists TitleNameWithUsableCount entries in the header layout and hands each whole item to the
 * binding's ticket variable. Diffing is delegated to the shared DiffItemCallback, and ListAdapter
 * compares lists that are submitted to it.
 */
package pelsatro

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import app.databinding.TicketCountBinding
import com.gardarix.yonder.feature.account.AccountLayoutIds
import com.gardarix.yonder.feature.common.databinding.DataBindingViewHolder
import com.gardarix.yonder.feature.common.view.rv.DiffItemCallback
import title.usable.TitleNameWithUsableCount

class PelsaTroHistoryHeaderAdapter :
    ListAdapter<TitleNameWithUsableCount, DataBindingViewHolder<TicketCountBinding>>(
        DiffItemCallback(),
    ) {
    /**
     * The row is inflated without being attached to the parent, because RecyclerView attaches it
     * itself.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): DataBindingViewHolder<TicketCountBinding> =
        DataBindingViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                AccountLayoutIds.item_specific_title_free_pass_history_header,
                parent,
                false,
            ),
        )

    override fun onBindViewHolder(
        holder: DataBindingViewHolder<TicketCountBinding>,
        position: Int,
    ) {
        // Assigning ticket lets the layout's binding expressions read the item, and they refresh
        // on the next binding pass.
        holder.binding.ticket = getItem(position)
    }
}
